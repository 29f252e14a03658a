/*
 * Manages roles and their permission sets. Every action sits behind the class-level
 * MANAGE_ROLES_V2 check. Role itself is the bound form model, while permissions are read from the
 * raw url-encoded body as Permission constant names. ajaxUpdate() and updatePermission() answer
 * with JSON or an empty 200 for script calls. Both still fall back to a flash and a redirect when
 * the role id is unknown.
 */
package controllers;

import com.google.common.collect.Lists;

import com.talnolio.ls.security.PermissionRequired;

import java.util.List;
import java.util.Map;

import models.EventType;
import models.Permission;
import models.Role;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.data.Form;
import play.libs.Json;
import play.mvc.Result;

import services.AuditService;

import views.html.roles.RoleCreate;
import views.html.roles.RolesIndex;

/**
 * The permission annotation on the class applies to every action below.
 */
@PermissionRequired(permission = Permission.MANAGE_ROLES_V2)
public class Permissions extends BaseController {
    private static final Logger logger = LoggerFactory.getLogger(Permissions.class);


    public static Result index() {
        return ok(
                RolesIndex.render(Role.find.order("name").findList())
        );
    }

    public static Result create() {
        return ok(
                RoleCreate.render(Form.form(Role.class))
        );
    }
    public static Result delete(Long roleId) {
        Role role = Role.find.byId(roleId);
        if (role == null) {
            flash("error", "Role does not exist.");
        } else {
            // The audit record is written before delete(), while the role still exists.
            AuditService.record(EventType.ROLE_REMOVAL, getCurrentUser(), role);
            logger.info("{} was deleted.", role.toString());
            role.delete();
            flash("success", "Role removed.");
        }
        return redirect(routes.Permissions.index());
    }

    public static Result save() {
        Form<Role> roleForm = Form.form(Role.class).bindFromRequest();


        if (roleForm.hasErrors()) {
            return badRequest(RoleCreate.render(roleForm));
        } else {
            // Permissions arrive as repeated "permissions" values, each an exact Permission
            // constant name. permissions=MANAGE_USERS_V2&permissions=VIEW_GROUPS_V2 gives two
            // entries, and an unknown name makes valueOf throw IllegalArgumentException. A missing
            // key leaves the list empty.
            Map<String, String[]> form = request().body().asFormUrlEncoded();
            List<Permission> permissions = Lists.newArrayList();
            if (form.containsKey("permissions")) {
                String[] permissionArray = form.get("permissions");
                for (String s : permissionArray) {
                    permissions.add(Permission.valueOf(s));
                }
            }
            Role role = roleForm.get();
            role.setPermissions(permissions);
            role.save();

            AuditService.record(EventType.ROLE_CREATION, getCurrentUser(), role);
            logger.info("{} was created.", role.toString());
            return redirect(routes.Permissions.index());
        }
    }
    public static Result ajaxUpdate(Long roleId) {
        Role role = Role.find.byId(roleId);
        if (role == null) {
            flash("error", "Role does not exist.");
            return redirect(routes.Permissions.index());
        }
        Form<Role> roleForm = Form.form(Role.class).bindFromRequest();
        if (roleForm.hasErrors()) {
            // Validation errors go back as JSON with status 400, not as a rendered page.
            return badRequest(roleForm.errorsAsJson());
        } else {
            Role newRole = roleForm.get();
            // Only name and description are copied onto the stored role, so its permissions stay
            // as they were.
            role.setName(newRole.name);
            role.setDescription(roleForm.get().getDescription());
            role.save();
        }
        return ok(Json.toJson(role));
    }

    public static Result updatePermission() {
        Map<String, String[]> form = request().body().asFormUrlEncoded();
        // Reads the first value of "id", "permission" and "toAdd".
        Long roleId = Long.parseLong(form.get("id")[0]);
        Role role = Role.find.byId(roleId);
        if (role == null) {
            flash("error", "Role does not exist.");
            return redirect(routes.Permissions.index());
        }
        String name = form.get("permission")[0];
        // Boolean.parseBoolean is true only for "true" in any case, so "TRUE" adds and "yes" or
        // "1" removes.
        Boolean act = Boolean.parseBoolean(form.get("toAdd")[0]);
        List<Permission> perms = role.getPermissions();
        if (act) {
            // add() appends even when the permission is already present, giving a duplicate entry;
            // remove() drops only the first occurrence.
            perms.add(Permission.valueOf(name));
        } else {
            perms.remove(Permission.valueOf(name));
        }
        role.setPermissions(perms);
        role.save();
        return ok();
    }
}
