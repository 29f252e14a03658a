package views.html.activation;

import controllers.forms.OnlineForm;

import play.core.enhancers.PropertiesEnhancer;
import play.core.j.PlayMagicForJava$;
import play.data.Form;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.reflect.ManifestFactory$;

import views.html.common.FieldConstructorTemplate;
import views.html.common.FormErrors;
import views.html.helper.FieldConstructor;
import views.html.helper.FieldConstructor$;
import views.html.helper.inputText$;
import views.html.navigation.Layout;

import static views.html.settings.Fields.arg;
import static views.html.settings.Fields.args;
import static views.html.settings.Fields.field;
import static views.html.settings.Fields.html;

/** Online activation: the details go to the vendor, whose reply activates this server (also reached as ActivationFormTemplate). Global errors may hold links and are printed unescaped. */
@PropertiesEnhancer.RewrittenAccessor
public final class onlineTemplate extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    /**
     * Assigned by the constructor during class initialization, which the static render cannot run
     * ahead of.
     */
    public static onlineTemplate instance;

    static {
        new onlineTemplate();
    }

    private onlineTemplate() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final Form<OnlineForm> form) {
        // Static entry used by Java callers such as ActivationFormTemplate; it delegates to apply
        // on the instance.
        return instance.apply(form);
    }

    public Html apply(final Form<OnlineForm> form) {
        // Same field constructor as the other activation pages, so all of them share one
        // control-group layout.
        FieldConstructor fc = FieldConstructor$.MODULE$.apply(FieldConstructorTemplate.instance.toFunction());
        // Four text inputs (email, firstName, lastName, company) each carry the required
        // attribute, which only the browser checks. The form posts to Activation.activateOnline,
        // and the Activate offline link goes to Activation.offline.
        return Layout.instance.plain("Activation", html(format().raw("\n  <div class=\"row\">\n    <div class=\"span8 offset2 boxed\">\n      <div class=\"boxed-header\"><h3>Activate License Server</h3></div>\n      <p>Enter your details to activate this License Server online.</p>\n      "),
                FormErrors.instance.apply(form),
                format().raw("<form action=\""), _display_(controllers.routes.Activation.activateOnline(), ManifestFactory$.MODULE$.classType(Html.class)),
                format().raw("\" method=\"POST\" class=\"form-horizontal\">\n        "),
                inputText$.MODULE$.apply(field(form, "email"), args(arg("_label", "Email"), arg("required", "true")), fc, PlayMagicForJava$.MODULE$.implicitJavaLang()),
                inputText$.MODULE$.apply(field(form, "firstName"), args(arg("_label", "First name"), arg("required", "true")), fc, PlayMagicForJava$.MODULE$.implicitJavaLang()),
                inputText$.MODULE$.apply(field(form, "lastName"), args(arg("_label", "Last name"), arg("required", "true")), fc, PlayMagicForJava$.MODULE$.implicitJavaLang()),
                inputText$.MODULE$.apply(field(form, "company"), args(arg("_label", "Company"), arg("required", "true")), fc, PlayMagicForJava$.MODULE$.implicitJavaLang()),
                format().raw("<div class=\"control-group\">\n          <div class=\"controls\">\n            <button type=\"submit\" class=\"btn btn-primary\">Activate</button>\n            "),
                format().raw("<a href=\""), _display_(controllers.routes.Activation.offline(), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\" class=\"btn btn-link\">Activate offline</a>"),
                format().raw("\n          </div>\n        </div>\n      </form>\n    </div>\n  </div>\n")));
    }

    @Override
    public Object render(final Object form) {
        // Unchecked generic cast: any Form passes, whatever class it binds.
        return apply((Form<OnlineForm>) form);
    }
}
