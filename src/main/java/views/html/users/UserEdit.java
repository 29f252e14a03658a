package views.html.users;

import controllers.forms.UserForm;

import models.LicenseServerUser;

import play.data.Form;
import play.twirl.api.Html;

/** Edit-user page as LicenseServerUsers calls it; forwards to UserEditPage. */
public final class UserEdit {

    private UserEdit() {
    }

    /**
     * The user being edited goes along with the form to UserEditPage. apply is the same call.
     */
    public static Html render(final Form<UserForm> userForm, final LicenseServerUser user) {
        return UserEditPage.instance.renderForm(userForm, user);
    }

    public static Html apply(final Form<UserForm> userForm, final LicenseServerUser user) {
        return render(userForm, user);
    }
}
