package views.html.roles;

import controllers.routes;

import models.Permission;
import models.Role;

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
import views.html.settings.Fields;

/** New role: name, description and the permissions as repeated "permissions" values (enum names). */
@PropertiesEnhancer.RewrittenAccessor
public final class RoleCreate extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    public static RoleCreate instance;

    static {
        new RoleCreate();
    }

    private RoleCreate() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final Form<Role> roleForm) {
        return instance.apply(roleForm);
    }

    public Html apply(final Form<Role> roleForm) {
        // The boxes are appended to the markup unescaped, so only enum names and their labels may
        // go into them.
        StringBuilder boxes = new StringBuilder();
        // data() holds one value per key. The box whose enum name equals it is re-ticked when the
        // form is shown again; a fresh form ticks none.
        String chosen = roleForm.data().get("permissions");
        for (Permission permission : Permission.values()) {
            boxes.append("        <label class=\"checkbox\"><input type=\"checkbox\" name=\"permissions\" value=\"").append(permission.name()).append('"')
                    .append(permission.name().equals(chosen) ? " checked=\"checked\"" : "").append(" /> ").append(RolesIndex.label(permission)).append("</label>\n");
        }
        // Configuration tabs with Roles active. The form posts to Permissions.save, and Cancel
        // links back to the roles list without posting.
        Html body = Fields.html(Fields.configurationMenu("Roles"),
                Fields.raw("<div class=\"row\">\n  <div class=\"span8 boxed\">\n    <div class=\"boxed-header\"><h3>Add Role</h3></div>\n"),
                Fields.formStart(routes.Permissions.save(), "form-horizontal"),
                FormErrors.instance.apply(roleForm),
                Fields.text(roleForm, "name", "Name", Fields.arg("required", "true")),
                Fields.text(roleForm, "description", "Description"),
                Fields.raw("      <div class=\"control-group\">\n        <label class=\"control-label\">Permissions</label>\n        <div class=\"controls\">\n" + boxes + "        </div>\n      </div>\n"),
                Fields.raw("      <div class=\"form-actions\"><button type=\"submit\" class=\"btn btn-primary\">Save</button> <a class=\"btn\" href=\""),
                routes.Permissions.index().url(), Fields.raw("\">Cancel</a></div>\n    </form>\n  </div>\n</div>\n"));
        return Layout.instance.apply("Configuration", Predef$.MODULE$.wrapRefArray(new String[0]), body);
    }

    @Override
    public Object render(final Object roleForm) {
        return apply((Form<Role>) roleForm);
    }
}
