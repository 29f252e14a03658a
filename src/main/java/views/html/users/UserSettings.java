package views.html.users;

import com.talnolio.ls.PageLabels;

import controllers.forms.NotificationForm;
import controllers.forms.UserForm;
import controllers.routes;

import models.LicenseServerUser;

import play.core.enhancers.PropertiesEnhancer;
import play.data.Form;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template3;

import scala.Predef$;

import views.html.common.FormErrors;
import views.html.navigation.Layout;
import views.html.settings.Fields;

/**
 * Account page: change password (the form also carries the user's e-mail and role, which UserForm
 * requires), license expiry notifications and the API key with its regenerate button.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class UserSettings extends BaseScalaTemplate<Html, Format<Html>> implements Template3 {

    /**
     * Assigned by the constructor at class load. render uses it.
     */
    public static UserSettings instance;

    static {
        new UserSettings();
    }

    private UserSettings() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    /**
     * Static entry point. passwordForm and notificationForm are rendered separately, each with its
     * own errors and its own POST route.
     */
    public static Html render(final Form<UserForm> passwordForm, final Form<NotificationForm> notificationForm, final LicenseServerUser user) {
        return instance.apply(passwordForm, notificationForm, user);
    }

    public Html apply(final Form<UserForm> passwordForm, final Form<NotificationForm> notificationForm, final LicenseServerUser user) {
        // The hidden e-mail and role come from the stored user, not the posted form, so a failed
        // submit re-renders them unchanged. A user without a role posts an empty role. The
        // regenerate script replaces the contents of #api-key-holder with whatever
        // regenerateApiKey returns, so that route must answer with the same ApiKeyView fragment.
        // The route URL is read from data-url, so the script holds no path of its own. min="0" on
        // days is checked only by the browser.
        Html body = Fields.html(
                Fields.raw("<div class=\"row\">\n  <div class=\"span6 boxed\">\n    <div class=\"boxed-header\"><h3>Change Password</h3></div>\n"),
                Fields.formStart(routes.LicenseServerUsers.changePassword(), "form-horizontal"),
                FormErrors.instance.apply(passwordForm),
                Fields.raw("      <input type=\"hidden\" name=\"email\" value=\""), user.getEmail(),
                Fields.raw("\" />\n      <input type=\"hidden\" name=\"role\" value=\""), user.getRole() == null ? "" : user.getRole().getName(), Fields.raw("\" />\n"),
                Fields.password(passwordForm, "password", "New password", Fields.arg("autocomplete", "off")),
                Fields.password(passwordForm, "confirmPassword", "Confirm password", Fields.arg("autocomplete", "off")),
                Fields.raw("      <div class=\"form-actions\"><button type=\"submit\" class=\"btn btn-primary\">Save password</button></div>\n    </form>\n  </div>\n"),
                Fields.raw("  <div class=\"span6 boxed\">\n    <div class=\"boxed-header\"><h3>License Expiry Notifications</h3></div>\n"),
                Fields.formStart(routes.LicenseServerUsers.saveExpirationNotification(), "form-horizontal"),
                FormErrors.instance.apply(notificationForm),
                Fields.checkbox(notificationForm, "needsNotifications", "E-mail me before a license expires"),
                Fields.text(notificationForm, "days", "Days before expiry", Fields.arg("class", "input-mini"), Fields.arg("type", "number"), Fields.arg("min", "0")),
                Fields.raw("      <div class=\"form-actions\"><button type=\"submit\" class=\"btn btn-primary\">Save</button></div>\n    </form>\n  </div>\n</div>\n"),
                Fields.raw("<div class=\"row\">\n  <div class=\"span12 boxed\">\n    <div class=\"boxed-header\"><h3>API Key</h3></div>\n    <p>Scripts use this key to call the REST API.</p>\n    <p id=\"api-key-holder\">"),
                ApiKeyView.instance.apply(user),
                Fields.raw("</p>\n    <button type=\"button\" class=\"btn\" id=\"regenerate-api-key\" data-url=\""), routes.LicenseServerUsers.regenerateApiKey().url(),
                Fields.raw("\"><i class=\"icon-refresh\"></i> Regenerate</button>\n  </div>\n</div>\n<script type=\"text/javascript\">\n  $(function () {\n    $('#regenerate-api-key').click(function () {\n      if (confirm('The old API key stops working. Regenerate?')) {\n        $.post($(this).attr('data-url'), function (fragment) { $('#api-key-holder').html(fragment); });\n      }\n    });\n  });\n</script>\n"));
        return Layout.instance.apply(PageLabels.ACCOUNT, Predef$.MODULE$.wrapRefArray(new String[0]), body);
    }

    @Override
    public Object render(final Object passwordForm, final Object notificationForm, final Object user) {
        // Template3 entry point. Arguments of other types throw ClassCastException.
        return apply((Form<UserForm>) passwordForm, (Form<NotificationForm>) notificationForm, (LicenseServerUser) user);
    }
}
