package views.html.users;

import controllers.forms.UserForm;

import play.core.enhancers.PropertiesEnhancer;
import play.data.Form;
import play.twirl.api.Html;

import scala.Serializable;
import scala.runtime.AbstractFunction1;

/** Function1 form of UserAddPage; renders through the shared instance. */
@PropertiesEnhancer.RewrittenAccessor
public final class UserAddPageFunction extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;

    /**
     * Produces the same output as UserAddPage.instance.renderPage. The object holds no state, so
     * one instance can be reused.
     */
    public final Html invoke(final Form<UserForm> userForm) {
        return UserAddPage.instance.renderPage(userForm);
    }

    @Override
    public final Object apply(Object userForm) {
        return invoke((Form<UserForm>) userForm);
    }
}
