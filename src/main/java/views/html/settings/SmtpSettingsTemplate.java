package views.html.settings;

import controllers.routes;

import models.Setting;

import play.core.enhancers.PropertiesEnhancer;
import play.data.Form;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.Predef$;

import views.html.common.FormErrors;
import views.html.navigation.Layout;

/**
 * Mail settings: the SMTP server form (save, test, reset) or the vendor's mail service (select,
 * test); the one in use is marked. The password field is always blank (blank keeps the stored one).
 */
@PropertiesEnhancer.RewrittenAccessor
public final class SmtpSettingsTemplate extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    public static SmtpSettingsTemplate instance;

    static {
        // The constructor publishes the only instance, which render reads.
        new SmtpSettingsTemplate();
    }

    private SmtpSettingsTemplate() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final Form<Setting.SmtpSettings> form) {
        return instance.apply(form);
    }

    public Html apply(final Form<Setting.SmtpSettings> form) {
        // Both flags are read once per render, so the two "in use" labels and the disabled button
        // agree within one page.
        boolean vendorService = Setting.isUseZTMailService();
        boolean configured = Setting.isMailServiceConfigured();
        // The SMTP box gets this label only when mail is configured and the vendor service is off.
        // The service box gets it whenever the service is selected.
        String inUse = "<span class=\"label label-success\">in use</span>";
        // The reset button follows the closing form tag because its confirm form would otherwise
        // be nested inside the SMTP form, which HTML does not allow.
        Html body = Fields.html(Fields.configurationMenu("Mail"),
                Fields.raw("<div class=\"row\">\n  <div class=\"span7 boxed\">\n    <div class=\"boxed-header\"><h3>SMTP Server " + (configured && !vendorService ? inUse : "") + "</h3></div>\n"),
                Fields.formStart(routes.SettingsController.smtpSave(), "form-horizontal smtp-settings"),
                FormErrors.instance.apply(form),
                Fields.text(form, "host", "Host", Fields.arg("required", "true")),
                Fields.text(form, "port", "Port", Fields.arg("class", "input-small"), Fields.arg("placeholder", "25")),
                Fields.checkbox(form, "ssl", "Use SSL"),
                Fields.checkbox(form, "tls", "Use STARTTLS"),
                Fields.text(form, "user", "User", Fields.arg("autocomplete", "off")),
                Fields.password(form, "password", "Password", Fields.arg("autocomplete", "off"), Fields.arg("placeholder", "unchanged when empty")),
                Fields.text(form, "from", "From address", Fields.arg("type", "email")),
                Fields.raw("      <div class=\"form-actions\">\n        <button type=\"submit\" class=\"btn btn-primary\">Save</button>\n        <button type=\"button\" class=\"btn test-connection\" data-form=\"form.smtp-settings\" data-url=\""),
                routes.SettingsController.smtpTestConnection().url(),
                Fields.raw("\">Test connection</button>\n        <span class=\"test-result\"></span>\n      </div>\n    </form>\n"),
                Fields.confirmButton(routes.SettingsController.smtpReset(), "Remove the SMTP settings?", "btn", "Reset SMTP settings"),
                Fields.raw("\n  </div>\n  <div class=\"span5 boxed\">\n    <div class=\"boxed-header\"><h3>Examplesoft Mail Service " + (vendorService ? inUse : "") + "</h3></div>\n    <p>Send e-mails through the vendor's mail service instead of an own SMTP server. The License Server needs an internet connection for it.</p>\n"),
                Fields.formStart(routes.SettingsController.ztServiceSelected(), "zt-service"),
                Fields.raw("      <button type=\"submit\" class=\"btn btn-primary\"" + (vendorService ? " disabled=\"disabled\"" : "") + ">Use the mail service</button>\n      <button type=\"button\" class=\"btn test-connection\" data-form=\"form.zt-service\" data-url=\""),
                routes.SettingsController.ztTestConnection().url(),
                Fields.raw("\">Test connection</button>\n      <span class=\"test-result\"></span>\n    </form>\n  </div>\n</div>\n<script type=\"text/javascript\">\n  $(function () {\n    $('.test-connection').click(function () {\n      var form = $($(this).attr('data-form')), result = $(this).siblings('.test-result').text('Testing...');\n      $.post($(this).attr('data-url'), form.serialize())\n        .done(function (html) { result.html(html); })\n        .fail(function (xhr) {\n          var messages = [];\n          try { $.each($.parseJSON(xhr.responseText), function (key, list) { messages.push(key + ': ' + list.join(', ')); }); } catch (e) {}\n          result.html($('<span class=\"red bold\"></span>').text(messages.join(' ') || 'Connection test failed.'));\n        });\n    });\n  });\n</script>\n"));
        return Layout.instance.apply("Configuration", Predef$.MODULE$.wrapRefArray(new String[0]), body);
    }

    @Override
    public Object render(final Object form) {
        // Unchecked generic cast; only the Form type is checked at runtime.
        return apply((Form<Setting.SmtpSettings>) form);
    }
}
