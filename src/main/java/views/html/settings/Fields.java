package views.html.settings;

import java.util.Map;

import com.talnolio.ls.security.PermissionAction;

import models.Permission;

import play.api.mvc.Call;
import play.core.j.PlayMagicForJava$;
import play.data.Form;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;

import scala.Predef$;
import scala.Symbol;
import scala.Symbol$;
import scala.Tuple2;

import views.html.common.FieldConstructorTemplate;
import views.html.helper.FieldConstructor;
import views.html.helper.FieldConstructor$;
import views.html.helper.checkbox$;
import views.html.helper.inputPassword$;
import views.html.helper.inputText$;
import views.html.helper.options$;
import views.html.helper.select$;

/**
 * Markup pieces shared by the configuration, account, LDAP, role and report pages: escaped/raw
 * joining, form start tags and Play field helpers laid out by common.FieldConstructorTemplate.
 */
public final class Fields {

    private Fields() {
    }

    /** Joins the parts: Html stays as it is, anything else is escaped, null is left out. */
    public static Html html(final Object... parts) {
        StringBuilder out = new StringBuilder();
        for (Object part : parts) {
            if (part instanceof Html) {
                out.append(((Html) part).body());
            } else if (part != null) {
                // Non-Html parts are turned into text with toString and escaped, so "a<b" becomes
                // "a&lt;b".
                out.append(HtmlFormat$.MODULE$.escape(part.toString()).body());
            }
        }
        // The parts are already escaped, so they are wrapped raw. Escaping again would
        // double-escape the Html parts.
        return HtmlFormat$.MODULE$.raw(out.toString());
    }

    /**
     * Not escaped: pass only fixed markup.
     */
    public static Html raw(final String markup) {
        return HtmlFormat$.MODULE$.raw(markup);
    }

    /** Opening tag of a form posting (Call's method) to the call; the caller closes it. */
    public static Html formStart(final Call call, final String cssClass) {
        // The URL and method are escaped like any string; the method comes from the route.
        return html(raw("<form action=\""), call.url(), raw("\" method=\""), call.method(), raw("\" class=\""), cssClass, raw("\">\n"));
    }

    /** A one-button form that asks for confirmation before posting to the call. */
    public static Html confirmButton(final Call call, final String question, final String buttonClass, final Object label) {
        // The question sits in data-confirm, escaped as an attribute value, and onsubmit reads it
        // back from there, so quotes in it cannot break the script. The label may be Html, such as
        // an icon, or text, which is escaped.
        return html(raw("<form action=\""), call.url(), raw("\" method=\"POST\" style=\"display: inline\" onsubmit=\"return confirm(this.getAttribute('data-confirm'));\" data-confirm=\""),
                question, raw("\"><button type=\"submit\" class=\""), buttonClass, raw("\">"), label, raw("</button></form>"));
    }

    /** Tabs between the configuration pages the user may open; active is the label of the current one. */
    public static Html configurationMenu(final String active) {
        // Tabs appear in a fixed order. LDAP needs MANAGE_USERS_V2 and showLdap(). active must
        // equal a label exactly, e.g. "Roles"; any other value marks no tab.
        StringBuilder tabs = new StringBuilder("<ul class=\"nav nav-tabs\">\n");
        if (allowed(Permission.MANAGE_USERS_V2)) {
            tab(tabs, active, "Users", controllers.routes.LicenseServerUsers.index());
        }
        if (allowed(Permission.MANAGE_ROLES_V2)) {
            tab(tabs, active, "Roles", controllers.routes.Permissions.index());
        }
        if (allowed(Permission.MANAGE_USERS_V2) && controllers.LdapController.showLdap()) {
            tab(tabs, active, "LDAP", controllers.routes.LdapController.index());
        }
        if (allowed(Permission.MANAGE_CONFIGURATION_V2)) {
            tab(tabs, active, "Mail", controllers.routes.SettingsController.smtpIndex());
            tab(tabs, active, "IP Restrictions", controllers.routes.SettingsController.ipRestrictionsIndex());
            tab(tabs, active, "Settings", controllers.routes.SettingsController.miscSettingsIndex());
            tab(tabs, active, "Backup", controllers.routes.SettingsController.databaseBackup());
        }
        return raw(tabs.append("</ul>\n").toString());
    }

    private static void tab(final StringBuilder tabs, final String active, final String label, final Call call) {
        // The label is appended unescaped; only the fixed labels above are passed in.
        tabs.append("<li").append(label.equals(active) ? " class=\"active\"" : "").append("><a href=\"")
                .append(HtmlFormat$.MODULE$.escape(call.url()).body()).append("\">").append(label).append("</a></li>\n");
    }

    public static boolean allowed(final Permission... permissions) {
        return PermissionAction.hasAnyPermission(permissions);
    }

    /**
     * Converts the Java form field into the Scala Field that the helper templates take.
     */
    public static play.api.data.Field field(final Form<?> form, final String name) {
        return PlayMagicForJava$.MODULE$.javaFieldtoScalaField(form.apply(name));
    }

    public static scala.collection.Seq<Tuple2<Symbol, Object>> args(final Tuple2<Symbol, Object>... args) {
        return Predef$.MODULE$.wrapRefArray(args);
    }

    /**
     * arg("required", "true") becomes ('required, "true"). Names starting with "_" (_label,
     * _default, _text) are read by the helper and field constructor; others become HTML
     * attributes.
     */
    public static Tuple2<Symbol, Object> arg(final String name, final Object value) {
        return new Tuple2<Symbol, Object>(Symbol$.MODULE$.apply(name), value);
    }

    /**
     * Builds a new constructor on each call, wrapping FieldConstructorTemplate's layout.
     */
    public static FieldConstructor fieldConstructor() {
        return FieldConstructor$.MODULE$.apply(FieldConstructorTemplate.instance.toFunction());
    }

    /** Text input (or another type given as a "type" arg) with label and errors. */
    public static Html text(final Form<?> form, final String name, final String label, final Tuple2<Symbol, Object>... args) {
        return inputText$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(form.apply(name)), Predef$.MODULE$.wrapRefArray(withLabel(label, args)),
                fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang());
    }

    /** Password input; the value is never written back. */
    public static Html password(final Form<?> form, final String name, final String label, final Tuple2<Symbol, Object>... args) {
        return inputPassword$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(form.apply(name)), Predef$.MODULE$.wrapRefArray(withLabel(label, args)),
                fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang());
    }

    /** Checkbox sending "true" when ticked; the label is the text beside the box. */
    public static Html checkbox(final Form<?> form, final String name, final String label) {
        return checkbox$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(form.apply(name)),
                Predef$.MODULE$.wrapRefArray(new Tuple2[]{arg("_label", ""), arg("_text", label)}), fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang());
    }

    /** Select over value -> label options. */
    public static Html select(final Form<?> form, final String name, final String label, final Map<String, String> options, final Tuple2<Symbol, Object>... args) {
        return select$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(form.apply(name)), options$.MODULE$.apply(options),
                Predef$.MODULE$.wrapRefArray(withLabel(label, args)), fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang());
    }

    /**
     * A raw Tuple2 array, because Java cannot create a generic array. _label comes first, then the
     * caller's args in order: ("Name", [required]) gives [_label=Name, required=true].
     */
    private static Tuple2[] withLabel(final String label, final Tuple2<Symbol, Object>[] args) {
        Tuple2[] all = new Tuple2[args.length + 1];
        all[0] = arg("_label", label);
        System.arraycopy(args, 0, all, 1, args.length);
        return all;
    }
}
