package views.html.settings;

import com.talnolio.ls.AppConfig;

import controllers.forms.MiscSettingsForm;
import controllers.routes;

import play.core.enhancers.PropertiesEnhancer;
import play.data.Form;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.Predef$;

import views.html.navigation.Layout;

/** Miscellaneous settings: offline seats, usage reporting, seat warnings and the average redeploy time. */
@PropertiesEnhancer.RewrittenAccessor
public final class MiscSettingsTemplate extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    public static MiscSettingsTemplate instance;

    static {
        // The constructor publishes the only instance, which render reads.
        new MiscSettingsTemplate();
    }

    private MiscSettingsTemplate() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final Form<MiscSettingsForm> form) {
        return instance.apply(form);
    }

    public Html apply(final Form<MiscSettingsForm> form) {
        // Each field name must match a MiscSettingsForm property so the form's values and errors
        // bind to it.
        Html body = Fields.html(Fields.configurationMenu("Settings"),
                Fields.raw("<div class=\"row\">\n  <div class=\"span8 boxed\">\n    <div class=\"boxed-header\"><h3>Settings</h3></div>\n"),
                Fields.formStart(routes.SettingsController.miscSettingsSave(), "form-horizontal"),
                Fields.checkbox(form, "forbidOfflineTokens", "Forbid offline seats"),
                AppConfig.isUsageReportingAvailable() ? Fields.checkbox(form, "allowUsageReporting", "Send anonymous usage statistics to the vendor")
                        : Fields.html(Fields.raw("<input type=\"hidden\" name=\"allowUsageReporting\" value=\""), form.field("allowUsageReporting").value(), Fields.raw("\" />\n")),
                Fields.checkbox(form, "sendEmailWhenSeatsRunningOut", "E-mail the administrators when seats are running out"),
                Fields.checkbox(form, "overrideAverageRedeployTime", "Override the average redeploy time"),
                Fields.text(form, "averageRedeployTime", "Average redeploy time (seconds)", Fields.arg("class", "input-small")),
                Fields.raw("      <div class=\"form-actions\"><button type=\"submit\" class=\"btn btn-primary\">Save</button></div>\n    </form>\n  </div>\n</div>\n"));
        return Layout.instance.apply("Configuration", Predef$.MODULE$.wrapRefArray(new String[0]), body);
    }

    @Override
    public Object render(final Object form) {
        // Unchecked generic cast; only the Form type itself is checked at runtime.
        return apply((Form<MiscSettingsForm>) form);
    }
}
