package views.html.users;

import controllers.forms.UserForm;

import play.data.Form;
import play.twirl.api.Html;

/** Add-user page as LicenseServerUsers calls it; forwards to UserAddPage. */
public final class UserCreate {

    private UserCreate() {
    }

    /**
     * Called by LicenseServerUsers. apply is the same call for Scala-style callers.
     */
    public static Html render(final Form<UserForm> userForm) {
        return UserAddPage.instance.renderForm(userForm);
    }

    public static Html apply(final Form<UserForm> userForm) {
        return render(userForm);
    }
}
