package views.html.ldap;

import com.talnolio.ls.service.LdapAuthenticator;

import controllers.routes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import models.LdapDomain;
import models.LdapGroupRole;
import models.Role;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template2;

import scala.Predef$;
import scala.collection.JavaConversions$;
import scala.reflect.ManifestFactory$;

/**
 * Fragment of the domain page: the LDAP group to role mappings (role changed and mapping deleted
 * in place) and the form that maps one of the still unmapped groups. domainForm's script handles it.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class groups extends BaseScalaTemplate<Html, Format<Html>> implements Template2 {

    /**
     * The single shared instance, assigned by the constructor during static initialization.
     */
    public static groups instance;

    static {
        new groups();
    }

    private groups() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final LdapDomain domain, final LdapAuthenticator authenticator) {
        return instance.apply(domain, authenticator);
    }

    public Html apply(final LdapDomain domain, final LdapAuthenticator authenticator) {
        // Loaded once and reused by every mapping's select and by the add form.
        List<Role> roles = Role.find.order("name").findList();
        List<Object> parts = new ArrayList<Object>();
        // The outer id must stay "ldap-groups". domainForm's script replaces that element with the
        // HTML returned by the delete and add posts.
        parts.add(format().raw("<div id=\"ldap-groups\" class=\"boxed with-table\">\n  <div class=\"boxed-header\"><h3>Group Roles</h3></div>\n  <table class=\"table table-striped\">\n    <thead><tr><th>LDAP group</th><th>Role</th><th class=\"actions\">Actions</th></tr></thead>\n    <tbody>"));
        for (LdapGroupRole mapping : LdapGroupRole.findRolesForDomain(domain.id)) {
            long id = Predef$.MODULE$.Long2long(mapping.id);
            parts.add(format().raw("\n      <tr><td>"));
            parts.add(mapping.getGroupName());
            parts.add(format().raw("</td><td><select name=\"role\" class=\"group-role\" data-url=\""));
            // The script posts the new role to this URL whenever the select changes.
            parts.add(routes.LdapController.updateGroup(id).url());
            parts.add(format().raw("\">"));
            parts.add(roleOptions(roles, mapping.getRole()));
            parts.add(format().raw("</select></td><td class=\"actions\"><button type=\"button\" class=\"btn delete-group\" data-url=\""));
            parts.add(routes.LdapController.deleteGroup(id).url());
            parts.add(format().raw("\"><i class=\"icon-remove red\"></i></button></td></tr>"));
        }
        parts.add(format().raw("\n    </tbody>\n  </table>\n"));
        // Group key to label. The key is the posted option value; the label is what the user sees.
        // When none are left, a message replaces the add form.
        Map<String, String> unmapped = authenticator.getUnmappedGroups();
        if (unmapped.isEmpty()) {
            parts.add(format().raw("  <p>No unmapped LDAP groups found.</p>\n"));
        } else {
            parts.add(format().raw("  <form class=\"form-inline add-group-role\" method=\"POST\" action=\""));
            parts.add(routes.LdapController.saveGroup().url());
            parts.add(format().raw("\">\n    <input type=\"hidden\" name=\"domainId\" value=\""));
            parts.add(domain.id);
            parts.add(format().raw("\" />\n    <select name=\"group\">"));
            for (Map.Entry<String, String> group : unmapped.entrySet()) {
                parts.add(format().raw("<option value=\""));
                parts.add(group.getKey());
                parts.add(format().raw("\">"));
                parts.add(group.getValue());
                parts.add(format().raw("</option>"));
            }
            parts.add(format().raw("</select>\n    <select name=\"role\">"));
            // A new mapping starts with the domain's default role selected.
            parts.add(roleOptions(roles, domain.getDefaultRole()));
            parts.add(format().raw("</select>\n    <button type=\"submit\" class=\"btn\"><i class=\"icon-plus\"></i> Add</button>\n  </form>\n"));
        }
        parts.add(format().raw("</div>\n"));
        return html(parts);
    }

    private Html roleOptions(final List<Role> roles, final Role selected) {
        List<Object> parts = new ArrayList<Object>();
        for (Role role : roles) {
            // Roles are matched by id, not by identity. A null selection marks no option, so the
            // browser shows the first one.
            boolean isSelected = selected != null && role.id.equals(selected.id);
            // The id is written into the markup unescaped; the name goes through _display_.
            parts.add(format().raw("<option value=\"" + role.id + "\"" + (isSelected ? " selected=\"selected\"" : "") + ">"));
            parts.add(role.getName());
            parts.add(format().raw("</option>"));
        }
        return html(parts);
    }

    private Html html(final List<Object> parts) {
        return _display_(JavaConversions$.MODULE$.asScalaBuffer(parts), ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public Object render(final Object domain, final Object authenticator) {
        return apply((LdapDomain) domain, (LdapAuthenticator) authenticator);
    }
}
