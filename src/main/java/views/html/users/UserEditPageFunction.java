package views.html.users;

import controllers.forms.UserForm;

import models.LicenseServerUser;

import play.core.enhancers.PropertiesEnhancer;
import play.data.Form;
import play.twirl.api.Html;

import scala.Serializable;
import scala.runtime.AbstractFunction2;

/** Function2 form of UserEditPage; renders through the shared instance. */
@PropertiesEnhancer.RewrittenAccessor
public final class UserEditPageFunction extends AbstractFunction2 implements Serializable {
    public static final long serialVersionUID = 0L;

    public final Html invoke(final Form<UserForm> userForm, final LicenseServerUser user) {
        // Produces the same output as UserEditPage.instance.renderPage(userForm, user). The object
        // holds no state and can be reused.
        return UserEditPage.instance.renderPage(userForm, user);
    }

    @Override
    public final Object apply(Object userForm, Object user) {
        return invoke((Form<UserForm>) userForm, (LicenseServerUser) user);
    }
}
