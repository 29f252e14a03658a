package views.html.users;

import models.Role;

import play.core.enhancers.PropertiesEnhancer;

import scala.Serializable;
import scala.runtime.AbstractFunction1;

/** Role option of the user form: value and label are the role name (read back by Role.findByName). */
@PropertiesEnhancer.RewrittenAccessor
public final class UserEditRoleOption extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;

    /**
     * A null role throws NullPointerException. The returned name is both option value and label,
     * and must match what Role.findByName reads back.
     */
    public final String roleName(final Role role) {
        return role.getName();
    }

    @Override
    public final Object apply(Object role) {
        return roleName((Role) role);
    }

    /** The form body is not kept. */
    public UserEditRoleOption(final UserEditFormFields fields) {
        super();
    }
}
