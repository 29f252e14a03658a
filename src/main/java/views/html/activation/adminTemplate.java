package views.html.activation;

import controllers.forms.UserForm;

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
import views.html.helper.inputPassword$;
import views.html.helper.inputText$;
import views.html.navigation.Layout;

import static views.html.settings.Fields.arg;
import static views.html.settings.Fields.args;
import static views.html.settings.Fields.field;
import static views.html.settings.Fields.html;

/** The first administrator account, created right after activation; the role is fixed to Administrator. */
@PropertiesEnhancer.RewrittenAccessor
public final class adminTemplate extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    /**
     * Set by the constructor, which the static block runs. Calling any static method of this class
     * first runs that block, so render always finds it set.
     */
    public static adminTemplate instance;

    static {
        new adminTemplate();
    }

    private adminTemplate() {
        // With HtmlFormat, _display_ escapes plain values; only format().raw text goes out as
        // written.
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final Form<UserForm> form) {
        return instance.apply(form);
    }

    public Html apply(final Form<UserForm> form) {
        // A new field constructor is built on each render around the shared
        // FieldConstructorTemplate, so every input gets the same control-group markup.
        FieldConstructor fc = FieldConstructor$.MODULE$.apply(FieldConstructorTemplate.instance.toFunction());
        // Output order is global errors, email, password, confirmPassword, then a hidden role
        // input fixed to Administrator. That input is posted to Activation.saveAdmin along with
        // the typed fields.
        return Layout.instance.plain("Activation", html(format().raw("\n  <div class=\"row\">\n    <div class=\"span8 offset2 boxed\">\n      <div class=\"boxed-header\"><h3>Create administrator</h3></div>\n      <p>Create the first administrator account of this License Server.</p>\n      "),
                FormErrors.instance.apply(form),
                format().raw("<form action=\""), _display_(controllers.routes.Activation.saveAdmin(), ManifestFactory$.MODULE$.classType(Html.class)),
                format().raw("\" method=\"POST\" class=\"form-horizontal\">\n        "),
                inputText$.MODULE$.apply(field(form, "email"), args(arg("_label", "Email"), arg("required", "true")), fc, PlayMagicForJava$.MODULE$.implicitJavaLang()),
                inputPassword$.MODULE$.apply(field(form, "password"), args(arg("_label", "Password"), arg("required", "true")), fc, PlayMagicForJava$.MODULE$.implicitJavaLang()),
                inputPassword$.MODULE$.apply(field(form, "confirmPassword"), args(arg("_label", "Confirm password"), arg("required", "true")), fc, PlayMagicForJava$.MODULE$.implicitJavaLang()),
                format().raw("<input type=\"hidden\" name=\"role\" value=\"Administrator\"/>\n        "),
                format().raw("<div class=\"control-group\">\n          <div class=\"controls\">\n            <button type=\"submit\" class=\"btn btn-primary\">Create</button>"),
                format().raw("\n          </div>\n        </div>\n      </form>\n    </div>\n  </div>\n")));
    }

    @Override
    public Object render(final Object form) {
        // The generic cast is unchecked, so a Form bound to another class passes here.
        return apply((Form<UserForm>) form);
    }
}
