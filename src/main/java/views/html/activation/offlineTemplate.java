package views.html.activation;

import controllers.forms.OfflineForm;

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
import views.html.helper.textarea$;
import views.html.navigation.Layout;

import static views.html.settings.Fields.arg;
import static views.html.settings.Fields.args;
import static views.html.settings.Fields.field;
import static views.html.settings.Fields.html;

/** Offline activation with a Base64 activation code. */
@PropertiesEnhancer.RewrittenAccessor
public final class offlineTemplate extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    /**
     * Set once by the constructor, which the static block runs before any static method of the
     * class can be called.
     */
    public static offlineTemplate instance;

    static {
        new offlineTemplate();
    }

    private offlineTemplate() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final Form<OfflineForm> form) {
        // Delegates to the single instance; there is no per-call state.
        return instance.apply(form);
    }

    public Html apply(final Form<OfflineForm> form) {
        // Rebuilt on each render around the shared FieldConstructorTemplate.
        FieldConstructor fc = FieldConstructor$.MODULE$.apply(FieldConstructorTemplate.instance.toFunction());
        // The code goes in a required ten-row textarea named code, posted to
        // Activation.activateOffline. Global errors come first, and the Activate online link leads
        // to Activation.index.
        return Layout.instance.plain("Activation", html(format().raw("\n  <div class=\"row\">\n    <div class=\"span8 offset2 boxed\">\n      <div class=\"boxed-header\"><h3>Offline activation</h3></div>\n      <p>Paste the activation code you received for this License Server.</p>\n      "),
                FormErrors.instance.apply(form),
                format().raw("<form action=\""), _display_(controllers.routes.Activation.activateOffline(), ManifestFactory$.MODULE$.classType(Html.class)),
                format().raw("\" method=\"POST\" class=\"form-horizontal\">\n        "),
                textarea$.MODULE$.apply(field(form, "code"), args(arg("_label", "Activation code"), arg("rows", "10"), arg("class", "span5"), arg("required", "true")), fc, PlayMagicForJava$.MODULE$.implicitJavaLang()),
                format().raw("<div class=\"control-group\">\n          <div class=\"controls\">\n            <button type=\"submit\" class=\"btn btn-primary\">Activate</button>\n            "),
                format().raw("<a href=\""), _display_(controllers.routes.Activation.index(), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\" class=\"btn btn-link\">Activate online</a>"),
                format().raw("\n          </div>\n        </div>\n      </form>\n    </div>\n  </div>\n")));
    }

    @Override
    public Object render(final Object form) {
        // The cast does not check the Form's type parameter.
        return apply((Form<OfflineForm>) form);
    }
}
