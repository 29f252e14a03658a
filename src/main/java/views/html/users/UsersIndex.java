package views.html.users;

import com.talnolio.ls.PageLabels;
import com.talnolio.ls.util.DateFormatter;

import controllers.routes;

import java.util.ArrayList;
import java.util.List;

import models.LicenseServerUser;

import play.core.enhancers.PropertiesEnhancer;
import play.mvc.Http;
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

/**
 * License Server users: e-mail, role, LDAP domain and creation date; edit for local users, delete
 * for everyone but the signed-in user, and a link to the add page.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class UsersIndex extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    /**
     * Assigned by the constructor at class load. render uses it.
     */
    public static UsersIndex instance;

    static {
        new UsersIndex();
    }

    private UsersIndex() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final List<LicenseServerUser> users) {
        return instance.apply(users);
    }

    public Html apply(final List<LicenseServerUser> users) {
        // The signed-in user's name, compared with each e-mail to hide that user's own delete
        // button. If the request has no username this is null, and every row gets a delete button.
        String me = Http.Context.current().request().username();
        // Pieces are collected in page order and displayed as one sequence. Plain strings added
        // here are escaped; only format().raw pieces are not.
        List<Object> parts = new ArrayList<Object>();
        parts.add(Fields.configurationMenu("Users"));
        parts.add(format().raw("<div class=\"row\">\n  <div class=\"span12 boxed with-table\">\n    <div class=\"boxed-header\"><h3>License Server Users</h3></div>\n    <table class=\"table table-striped\">\n      <thead><tr><th>E-mail</th><th>Role</th><th>Domain</th><th>Created</th><th class=\"actions\">Actions</th></tr></thead>\n      <tbody>"));
        for (LicenseServerUser user : users) {
            parts.add(format().raw("\n        <tr><td><strong>"));
            parts.add(user.getEmail());
            parts.add(format().raw("</strong></td><td>"));
            parts.add(user.getRole() == null ? "" : user.getRole().getName());
            parts.add(format().raw("</td><td>"));
            // A user with no domain is shown as "local". Only those users get an edit link below.
            parts.add(user.getDomain() == null ? "local" : user.getDomain().getName());
            parts.add(format().raw("</td><td>"));
            // A missing creation date leaves the cell empty instead of failing.
            parts.add(user.getCreatedAt() == null ? "" : DateFormatter.formatLongDate(user.getCreatedAt()));
            parts.add(format().raw("</td><td class=\"actions\">"));
            if (user.getDomain() == null) {
                parts.add(format().raw("<a class=\"btn\" rel=\"tooltip\" data-original-title=\"Edit user\" href=\""));
                // Long2long unboxes user.id, so a user without an id throws NullPointerException.
                parts.add(routes.LicenseServerUsers.edit(Predef$.MODULE$.Long2long(user.id)).url());
                parts.add(format().raw("\"><i class=\"icon-pencil\"></i></a> "));
            }
            // A user with a null e-mail throws NullPointerException here.
            if (!user.getEmail().equals(me)) {
                parts.add(Fields.confirmButton(routes.LicenseServerUsers.delete(Predef$.MODULE$.Long2long(user.id)), "Are you sure you want to delete this user?", "btn",
                        Fields.raw("<i class=\"icon-remove red\"></i>")));
            }
            parts.add(format().raw("</td></tr>"));
        }
        parts.add(format().raw("\n      </tbody>\n    </table>\n    <p><a class=\"btn btn-primary\" href=\""));
        parts.add(routes.LicenseServerUsers.add().url());
        parts.add(format().raw("\"><i class=\"icon-plus\"></i> Add User</a></p>\n  </div>\n</div>\n"));
        // An empty user list still renders the table header and the Add User link.
        return Layout.instance.apply(PageLabels.USERS, Predef$.MODULE$.wrapRefArray(new String[0]), _display_(JavaConversions$.MODULE$.asScalaBuffer(parts), ManifestFactory$.MODULE$.classType(Html.class)));
    }

    @Override
    public Object render(final Object users) {
        return apply((List<LicenseServerUser>) users);
    }
}
