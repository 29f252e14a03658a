package views.html.ldap;

import controllers.routes;

import java.util.ArrayList;
import java.util.List;

import models.LdapDomain;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.Predef$;
import scala.collection.JavaConversions$;
import scala.reflect.ManifestFactory$;

import views.html.navigation.Layout;
import views.html.settings.Fields;

/** LDAP domains with edit and delete, and a link to add one. */
@PropertiesEnhancer.RewrittenAccessor
public final class domains extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    /**
     * The single shared instance, assigned by the constructor during static initialization.
     */
    public static domains instance;

    static {
        new domains();
    }

    private domains() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final List<LdapDomain> domainList) {
        return instance.apply(domainList);
    }

    public Html apply(final List<LdapDomain> domainList) {
        List<Object> parts = new ArrayList<Object>();
        // Configuration menu with the LDAP tab selected.
        parts.add(Fields.configurationMenu("LDAP"));
        parts.add(format().raw("<div class=\"row\">\n  <div class=\"span12 boxed with-table\">\n    <div class=\"boxed-header\"><h3>LDAP Domains</h3></div>\n    <table class=\"table table-striped\">\n      <thead><tr><th>Name</th><th>Server</th><th>Base DN</th><th>Default role</th><th class=\"actions\">Actions</th></tr></thead>\n      <tbody>"));
        for (LdapDomain domain : domainList) {
            // The route helpers take a primitive long, so the boxed id is unboxed once per row.
            long id = Predef$.MODULE$.Long2long(domain.id);
            parts.add(format().raw("\n        <tr><td><strong>"));
            parts.add(domain.getName());
            parts.add(format().raw("</strong></td><td>"));
            parts.add((domain.getSecure() ? "ldaps://" : "ldap://") + domain.getHostname() + ":" + domain.getPort());
            parts.add(format().raw("</td><td>"));
            parts.add(domain.getBaseDN());
            parts.add(format().raw("</td><td>"));
            parts.add(domain.getDefaultRole() == null ? "" : domain.getDefaultRole().getName());
            parts.add(format().raw("</td><td class=\"actions\"><a class=\"btn\" rel=\"tooltip\" data-original-title=\"Edit domain\" href=\""));
            parts.add(routes.LdapController.edit(id).url());
            parts.add(format().raw("\"><i class=\"icon-pencil\"></i></a> "));
            // Delete is a confirmed button to the delete route rather than a plain link.
            parts.add(Fields.confirmButton(routes.LdapController.delete(id), "Are you sure you want to delete this domain?", "btn", Fields.raw("<i class=\"icon-remove red\"></i>")));
            parts.add(format().raw("</td></tr>"));
        }
        // An empty list gets one row spanning all five columns.
        if (domainList.isEmpty()) {
            parts.add(format().raw("\n        <tr><td colspan=\"5\">No LDAP domains.</td></tr>"));
        }
        parts.add(format().raw("\n      </tbody>\n    </table>\n    <p><a class=\"btn btn-primary\" href=\""));
        parts.add(routes.LdapController.newDomain().url());
        parts.add(format().raw("\"><i class=\"icon-plus\"></i> Add Domain</a></p>\n  </div>\n</div>\n"));
        return Layout.instance.apply("Configuration", Predef$.MODULE$.wrapRefArray(new String[0]), _display_(JavaConversions$.MODULE$.asScalaBuffer(parts), ManifestFactory$.MODULE$.classType(Html.class)));
    }

    @Override
    public Object render(final Object domainList) {
        return apply((List<LdapDomain>) domainList);
    }
}
