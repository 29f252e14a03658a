/*
 * Exposes the users page render as a six-argument function object by forwarding typed arguments to
 * UsersPage.INSTANCE.renderUsers. Callers that see it only as a Scala function use the untyped
 * apply, which casts the arguments and then goes through the typed render.
 */
package views.html.accessgroups;

import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.dto.RebelUserDto;

import controllers.RebelUsers.UserView;

import java.util.List;

import models.AccessGroup;
import models.Product;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Serializable;
import scala.runtime.AbstractFunction6;

@PropertiesEnhancer.RewrittenAccessor
public final class UsersPageFunction extends AbstractFunction6 implements Serializable {
    public static final long serialVersionUID = 0L;

    /**
     * The argument order must match renderUsers exactly, since the values pass through
     * positionally.
     */
    public final Html render(final List<RebelUserDto> users, final List<AccessGroup> accessGroups, final Long accessGroupId, final Product product, final LicenseType licenseType, final UserView view) {
        return UsersPage.INSTANCE.renderUsers(users, accessGroups, accessGroupId, product, licenseType, view);
    }

    /**
     * Each argument is cast to its expected type, so a mismatched argument throws
     * ClassCastException before the users page renders.
     */
    @Override
    public final Object apply(Object users, Object accessGroups, Object accessGroupId, Object product, Object licenseType, Object view) {
        return render((List) users, (List) accessGroups, (Long) accessGroupId, (Product) product, (LicenseType) licenseType, (UserView) view);
    }
}
