/*
 * Serves the admin pages that list, create, edit and delete license server accounts, plus each
 * signed-in account's own settings page for its password, API token and license-expiry
 * notification days. The management actions need MANAGE_USERS_V2. The settings actions only need a
 * signed-in subject and always act on getCurrentUser(). The form actions follow one pattern: bind
 * UserForm or NotificationForm from the request, add extra errors through FormUtil, and re-render
 * the same view with badRequest if any error exists. Otherwise they save the model and redirect,
 * mostly with a flash message. Account creation and deletion are also recorded through
 * AuditService.
 */
package controllers;

import be.objectify.deadbolt.java.actions.SubjectPresent;

import services.AuditService;

import com.talnolio.ls.security.PermissionRequired;
import com.talnolio.ls.util.FormUtil;

import controllers.forms.NotificationForm;
import controllers.forms.UserForm;

import models.EventType;
import models.LicenseServerUser;
import models.Permission;
import models.Role;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.data.Form;
import play.mvc.Result;

import views.html.users.ApiKeyView;
import views.html.users.UserCreate;
import views.html.users.UserEdit;
import views.html.users.UserSettings;
import views.html.users.UsersIndex;

public class LicenseServerUsers extends BaseController {
    private static final Logger logger = LoggerFactory.getLogger(LicenseServerUsers .class);

    @PermissionRequired(permission = Permission.MANAGE_USERS_V2)
    public static Result index() {
        return ok(
                UsersIndex.render(LicenseServerUser.find.all())
        );
    }

    @PermissionRequired(permission = Permission.MANAGE_USERS_V2)
    public static Result create() {
        return ok(
                UserCreate.render(Form.form(UserForm.class))
        );
    }
    
    @PermissionRequired(permission = Permission.MANAGE_USERS_V2)
    public static Result save() {
        Form<UserForm> userForm = Form.form(UserForm.class).bindFromRequest();
        if (LicenseServerUser.find.where().ieq("email", userForm.field("email").value()).findRowCount() > 0) {
            FormUtil.addError(userForm, "", "User already exists.");
        }
        // The password pair is required here on creation; update() and changePassword() apply
        // their own rules to the same UserForm.
        if (FormUtil.isFieldEmpty(userForm, "password")) {
            FormUtil.addError(userForm, "password", "This field is required");
        }
        if (FormUtil.isFieldEmpty(userForm, "confirmPassword")) {
            FormUtil.addError(userForm, "confirmPassword", "This field is required");
        }
        // Every check runs before this test, so the re-rendered form shows all errors at once.
        if (userForm.hasErrors()) {
            return badRequest(UserCreate.render(userForm));
        }
       
        LicenseServerUser user = userForm.get().toUser();
        // A token is generated before the first save, so a new account has an API key from the
        // start; regenerateApiKey() replaces it later.
        user.generateToken();
        user.setEmail(user.getEmail().toLowerCase());

        user.save();
        // The audit record is written after save(), naming the acting admin and the new account.
        AuditService.record(EventType.USER_CREATION, getCurrentUser(), user);
        logger.info("{} was created.", user.toString());
        flash("success", "User added.");
        return redirect(routes.LicenseServerUsers.index());
    }

    @PermissionRequired(permission = Permission.MANAGE_USERS_V2)
    public static Result edit(Long userId) {
        LicenseServerUser user = LicenseServerUser.find.byId(userId);
        // Scans the full list and, for the matching id, takes that instance and logs its role at
        // debug level; if no id matches, the byId result is kept.
        for (LicenseServerUser u : LicenseServerUser.find.all()) {
            if (u.id.equals(userId)) {
                user = u;
                logger.debug(user.getRole().toString());
            }
        }
        if (user == null) {
            flash("error", "User not found.");
            return redirect(routes.LicenseServerUsers.index());
        }
        // Accounts with a domain set are not editable here and go back to the list instead of the
        // form.
        if (user.getDomain() != null) {
            flash("error", "User made from LDAP domain can't be edited.");
            return redirect(routes.LicenseServerUsers.index());
        }
        Form<UserForm> form = Form.form(UserForm.class).fill(new UserForm(user));
        return ok(
                UserEdit.render(form, user)
        );
    }

    @PermissionRequired(permission = Permission.MANAGE_USERS_V2)
    public static Result update(Long userId) {
        LicenseServerUser user = LicenseServerUser.find.byId(userId);
        if (user == null) {
            flash("error", "User not found.");
            return redirect(routes.LicenseServerUsers.index());
        }
        Form<UserForm> userForm = Form.form(UserForm.class).bindFromRequest();
        // On update the password pair is optional, and an error arises only when exactly one of
        // them is filled. Empty password with confirmPassword "x" marks password. Both empty
        // passes, and the stored password is kept.
        if (FormUtil.isFieldEmpty(userForm, "password") && FormUtil.isFieldPresent(userForm, "confirmPassword")) {
            FormUtil.addError(userForm, "password", "This field is required");
        } else if (FormUtil.isFieldPresent(userForm, "password") && FormUtil.isFieldEmpty(userForm, "confirmPassword")) {
            FormUtil.addError(userForm, "confirmPassword", "This field is required");
        }
        if (userForm.hasErrors()) {
            // When the form goes back with errors, an empty password field also gets a required
            // error, prompting the user to fill it in.
            if (FormUtil.isFieldEmpty(userForm, "password")) {
                FormUtil.addError(userForm, "password", "This field is required");
            }
            return badRequest(UserEdit.render(userForm, user));
        }
        String pass = userForm.get().getPassword();
        // Only a non-empty password replaces the stored one, while the role is always reset by
        // name from the form.
        if (StringUtils.isNotEmpty(pass)) {
            user.setPassword(pass);
        }
        user.setRole(Role.findByName(userForm.get().getRole()));
        user.save();

        flash("success", "User updated.");
        return redirect(routes.LicenseServerUsers.index());
    }

    @PermissionRequired(permission = Permission.MANAGE_USERS_V2)
    public static Result delete(Long userId) {
        LicenseServerUser user = LicenseServerUser.find.byId(userId);
        if (user == null) {
            flash("error", "User not found.");
            return redirect(routes.LicenseServerUsers.index());
        }
        // Compares the request's username with the stored email, so an admin cannot delete their
        // own account; that case answers 400 with the list and sets no flash.
        if (user.getEmail().equals(request().username())) {
            return badRequest(
                    UsersIndex.render(LicenseServerUser.find.all())
            );
        }
        // Auditing and logging happen before delete(), while the entity is still in hand.
        AuditService.record(EventType.USER_REMOVAL, getCurrentUser(), user);
        logger.info("{} was deleted.", user.toString());
        flash("success", "User deleted.");
        user.delete();
        return redirect(routes.LicenseServerUsers.index());
    }

    @SubjectPresent
    public static Result settings() {
        LicenseServerUser user = getCurrentUser();
        // The settings page holds two forms, one for the password and one for notifications, both
        // filled from the stored user.
        return ok(UserSettings.render(Form.form(UserForm.class).fill(new UserForm(user)), Form.form(NotificationForm.class).fill(new NotificationForm(user)), user));
    }

    @SubjectPresent
    public static Result changePassword() {
        LicenseServerUser user = getCurrentUser();
        Form<UserForm> passwordForm = Form.form(UserForm.class).bindFromRequest();
        if (FormUtil.isFieldEmpty(passwordForm, "password")) {
            FormUtil.addError(passwordForm, "password", "This field is required");
        }
        if (FormUtil.isFieldEmpty(passwordForm,"confirmPassword")) {
            FormUtil.addError(passwordForm, "confirmPassword","This field is required");
        }
        if (passwordForm.hasErrors()) {
            // Only the password form carries errors; the notification form is refilled from the
            // stored user.
            return badRequest(
                    UserSettings.render(passwordForm, Form.form(NotificationForm.class).fill(new NotificationForm(user)), user)
            );
        }

        user.setPassword(passwordForm.get().getPassword());
        user.save();

        flash("success", "Password saved.");
        return redirect(routes.LicenseServerUsers.settings());
    }

    @SubjectPresent
    public static Result regenerateApiKey() {
        LicenseServerUser user = getCurrentUser();
        user.generateToken();
        user.save();
        // Renders the new key directly instead of redirecting.
        return ok(
                ApiKeyView.render(user)
        );
    }

    @SubjectPresent
    public static Result saveExpirationNotification() {
        LicenseServerUser user = getCurrentUser();
        Form<NotificationForm> notificationForm = Form.form(NotificationForm.class).bindFromRequest();
        Form<UserForm> userForm = Form.form(UserForm.class).fill(new UserForm(user));
        if (notificationForm.hasErrors()) {
            return badRequest(UserSettings.render(userForm, notificationForm, user));
        }
        // With notifications off, null clears the setting; with them on, the days text is parsed,
        // so "14" becomes 14 and non-numeric text throws NumberFormatException.
        Integer daysBeforeExpiry = notificationForm.get().getNeedsNotifications() ? Integer.parseInt(notificationForm.get().getDays()) : null;
        user.setDaysBeforeExpirForNotif(daysBeforeExpiry);
        user.save();
        return redirect(routes.LicenseServerUsers.settings());
    }
}
