package views.html.accessgroups;

import com.talnolio.ls.dto.RebelUserDto;

import controllers.routes;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Serializable;
import scala.Symbol$;
import scala.runtime.AbstractFunction0;

import views.html.tags.ConfirmButton;

/** Block button for an active user, unblock button for a blocked one; both POST and come back to the same view. */
@PropertiesEnhancer.RewrittenAccessor
public final class UserActionsCell extends AbstractFunction0 implements Serializable {
    public static final long serialVersionUID = 0L;
    private final RebelUserRow row;
    private final RebelUserDto user;

    public final Html render() {
        String view = row.userView.urlPart;
        if (user.getIsBlocked()) {
            return ConfirmButton.INSTANCE.apply(routes.RebelUsers.unBlockUser(user.getId(), view).toString(), "Unblock this user?", Symbol$.MODULE$.apply("POST"),
                    UsersPage.instance.format().raw("class=\"btn\" rel=\"tooltip\" data-placement=\"bottom\" data-original-title=\"Unblock user\""),
                    UsersPage.instance.format().raw("<i class=\"icon-ok-sign green\"></i>"));
        }
        return ConfirmButton.INSTANCE.apply(routes.RebelUsers.blockUser(user.getId(), view).toString(), "Are you sure you want to block this user?", Symbol$.MODULE$.apply("POST"),
                UsersPage.instance.format().raw("class=\"btn\" rel=\"tooltip\" data-placement=\"bottom\" data-original-title=\"Block user\""),
                UsersPage.instance.format().raw("<i class=\"icon-remove red\"></i>"));
    }

    @Override
    public final Object apply() {
        return render();
    }

    public UserActionsCell(final RebelUserRow row, final RebelUserDto user) {
        super();
        this.row = row;
        this.user = user;
    }
}
