package views.html;

import controllers.LdapController;
import controllers.forms.Login;

import java.util.LinkedHashMap;
import java.util.Map;

import models.LdapDomain;

import play.core.enhancers.PropertiesEnhancer;
import play.core.j.PlayMagicForJava$;
import play.data.Form;
import play.mvc.Http;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.reflect.ManifestFactory$;
import scala.runtime.BoxedUnit;

import views.html.common.FieldConstructorTemplate;
import views.html.common.FormErrors;
import views.html.helper.FieldConstructor;
import views.html.helper.FieldConstructor$;
import views.html.helper.checkbox$;
import views.html.helper.inputPassword$;
import views.html.helper.inputText$;
import views.html.helper.options$;
import views.html.helper.select$;
import views.html.navigation.Layout;

import static views.html.settings.Fields.arg;
import static views.html.settings.Fields.args;
import static views.html.settings.Fields.field;
import static views.html.settings.Fields.html;

/**
 * Login page: email, password, LDAP domain (only when LDAP is in use; empty = local user) and
 * "remember me", posted to Application.authenticate. Shows the logout flash message.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class login extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    /**
     * The private constructor sets this when the static block runs, so it is non-null once the
     * class has loaded.
     */
    public static login instance;

    static {
        new login();
    }

    private login() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final Form<Login> loginForm) {
        return instance.apply(loginForm);
    }

    public Html apply(final Form<Login> loginForm) {
        // Read through the implicit request context, so this page must render inside a request. A
        // null value means there is no message, and nothing is shown.
        String success = Http.Context.Implicit.flash().get("success");
        // Same layout as Fields.fieldConstructor(): the helpers below are laid out by
        // FieldConstructorTemplate.
        FieldConstructor fc = FieldConstructor$.MODULE$.apply(FieldConstructorTemplate.instance.toFunction());
        // The domain select appears only while LdapController.showLdap() is true. Its "_default"
        // option, "Local user", posts an empty domain.id. The flash text is escaped by _display_.
        return Layout.instance.plain("Login", html(format().raw("\n  <div class=\"row\">\n    <div class=\"span6 offset3 boxed\">\n      <div class=\"boxed-header\"><h3>Log in to License Server</h3></div>\n      "),
                _display_(success == null ? BoxedUnit.UNIT : html(format().raw("<div class=\"alert alert-success\">"), _display_(success), format().raw("</div>\n      ")), ManifestFactory$.MODULE$.classType(Html.class)),
                FormErrors.instance.apply(loginForm),
                format().raw("<form action=\""), _display_(controllers.routes.Application.authenticate(), ManifestFactory$.MODULE$.classType(Html.class)),
                format().raw("\" method=\"POST\" class=\"form-horizontal\">\n        "),
                inputText$.MODULE$.apply(field(loginForm, "email"), args(arg("_label", "Email"), arg("required", "true"), arg("autofocus", "autofocus")), fc, PlayMagicForJava$.MODULE$.implicitJavaLang()),
                inputPassword$.MODULE$.apply(field(loginForm, "password"), args(arg("_label", "Password"), arg("required", "true")), fc, PlayMagicForJava$.MODULE$.implicitJavaLang()),
                _display_(LdapController.showLdap()
                        ? select$.MODULE$.apply(field(loginForm, "domain.id"), options$.MODULE$.apply(domainOptions()), args(arg("_label", "Domain"), arg("_default", "Local user")), fc, PlayMagicForJava$.MODULE$.implicitJavaLang())
                        : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)),
                checkbox$.MODULE$.apply(field(loginForm, "remember"), args(arg("_label", "Remember me")), fc, PlayMagicForJava$.MODULE$.implicitJavaLang()),
                format().raw("<div class=\"control-group\">\n          <div class=\"controls\"><button type=\"submit\" class=\"btn btn-primary\">Log in</button></div>\n        </div>\n      </form>\n    </div>\n  </div>\n")));
    }

    /**
     * The option value is the domain id as text and the label is its name. LinkedHashMap keeps the
     * order that LdapDomain.find.all() returned.
     */
    private static Map<String, String> domainOptions() {
        Map<String, String> domains = new LinkedHashMap<String, String>();
        for (LdapDomain domain : LdapDomain.find.all()) {
            domains.put(String.valueOf(domain.id), domain.getName());
        }
        return domains;
    }

    /**
     * Untyped Template1 entry point. The generic cast is unchecked, so only an argument that is
     * not a Form fails here, with ClassCastException.
     */
    @Override
    public Object render(final Object loginForm) {
        return apply((Form<Login>) loginForm);
    }
}
