package views.html.roles;

import controllers.routes;

import java.util.ArrayList;
import java.util.List;

import models.Permission;
import models.Role;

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

/**
 * Roles: name and description saved in place (JSON reply of Permissions.ajaxUpdate), one checkbox
 * per permission toggled through Permissions.updatePermission, delete, and a link to a new role.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class RolesIndex extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    public static RolesIndex instance;

    static {
        new RolesIndex();
    }

    private RolesIndex() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final List<Role> roles) {
        return instance.apply(roles);
    }

    /** "MANAGE_USERS_V2" becomes "Manage users". */
    public static String label(final Permission permission) {
        // Drops every "_V2" wherever it appears. Lower-casing uses the default locale.
        String text = permission.name().replace("_V2", "").replace('_', ' ').toLowerCase();
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public Html apply(final List<Role> roles) {
        // Parts are collected as Object. Html pieces are kept, and Strings such as names and URLs
        // are escaped when _display_ joins them at the end.
        List<Object> parts = new ArrayList<Object>();
        parts.add(Fields.configurationMenu("Roles"));
        parts.add(format().raw("<div class=\"row\">\n  <div class=\"span12 boxed with-table\">\n    <div class=\"boxed-header\"><h3>Roles</h3></div>\n    <table class=\"table table-striped roles\" data-permission-url=\""));
        // The script below reads this URL from data-permission-url for every checkbox change.
        parts.add(routes.Permissions.updatePermission().url());
        parts.add(format().raw("\">\n      <thead><tr><th>Name</th><th>Description</th>"));
        // The header and each row's checkboxes both walk Permission.values() in the same order, so
        // the columns line up.
        for (Permission permission : Permission.values()) {
            parts.add(format().raw("<th>"));
            parts.add(label(permission));
            parts.add(format().raw("</th>"));
        }
        parts.add(format().raw("<th class=\"actions\">Actions</th></tr></thead>\n      <tbody>"));
        for (Role role : roles) {
            // Long2long unboxes role.id; a role without an id throws NullPointerException here.
            long id = Predef$.MODULE$.Long2long(role.id);
            // The script reads data-role-id and data-url to post this row's changes.
            parts.add(format().raw("\n        <tr data-role-id=\"" + id + "\" data-url=\""));
            parts.add(routes.Permissions.ajaxUpdate(id).url());
            parts.add(format().raw("\"><td><input type=\"text\" name=\"name\" class=\"input-medium\" required=\"true\" value=\""));
            parts.add(role.getName());
            parts.add(format().raw("\" /></td><td><input type=\"text\" name=\"description\" value=\""));
            parts.add(role.getDescription());
            parts.add(format().raw("\" /><div class=\"alert alert-error hide\"></div></td>"));
            List<Permission> granted = role.getPermissions();
            for (Permission permission : Permission.values()) {
                // The value is the enum name. The change handler posts it as "permission" with the
                // role id and toAdd true or false.
                parts.add(format().raw("<td><input type=\"checkbox\" class=\"permission\" value=\"" + permission.name() + "\"" + (granted.contains(permission) ? " checked=\"checked\"" : "") + " /></td>"));
            }
            parts.add(format().raw("<td class=\"actions no-wrap\"><button type=\"button\" class=\"btn save-role\" rel=\"tooltip\" data-original-title=\"Save name and description\"><i class=\"icon-save\"></i></button> "));
            // Delete goes through a confirm prompt before posting to Permissions.delete.
            parts.add(Fields.confirmButton(routes.Permissions.delete(id), "Are you sure you want to delete this role?", "btn", Fields.raw("<i class=\"icon-remove red\"></i>")));
            parts.add(format().raw("</td></tr>"));
        }
        parts.add(format().raw("\n      </tbody>\n    </table>\n    <p><a class=\"btn btn-primary\" href=\""));
        parts.add(routes.Permissions.create().url());
        // A failed toggle flips the box back so it matches the stored state. A failed save lists
        // the JSON error object (field: messages) or, if the reply is not JSON, a fallback text. A
        // successful save writes the returned name into the field.
        parts.add(format().raw("\"><i class=\"icon-plus\"></i> Add Role</a></p>\n  </div>\n</div>\n<script type=\"text/javascript\">\n  $(function () {\n    var url = $('table.roles').attr('data-permission-url');\n    $('table.roles input.permission').change(function () {\n      var box = $(this);\n      $.post(url, {id: box.closest('tr').attr('data-role-id'), permission: box.val(), toAdd: box.is(':checked')})\n        .fail(function () { box.prop('checked', !box.is(':checked')); alert('Could not change the permission.'); });\n    });\n    $('table.roles .save-role').click(function () {\n      var row = $(this).closest('tr'), error = row.find('.alert-error').hide();\n      $.post(row.attr('data-url'), {name: row.find('[name=name]').val(), description: row.find('[name=description]').val()})\n        .done(function (role) { row.find('[name=name]').val(role.name); })\n        .fail(function (xhr) {\n          var messages = [];\n          var json = {};\n          try { json = $.parseJSON(xhr.responseText); } catch (e) {}\n          $.each(json, function (key, list) { messages.push(key + ': ' + list.join(', ')); });\n          error.text(messages.join(' ') || 'Could not save the role.').show();\n        });\n    });\n  });\n</script>\n"));
        // No page scripts, since the behaviour lives in the inline script above.
        return Layout.instance.apply("Configuration", Predef$.MODULE$.wrapRefArray(new String[0]), _display_(JavaConversions$.MODULE$.asScalaBuffer(parts), ManifestFactory$.MODULE$.classType(Html.class)));
    }

    @Override
    public Object render(final Object roles) {
        return apply((List<Role>) roles);
    }
}
