package views.html.accessgroups;

import com.talnolio.ls.dto.RebelUserDto;

import controllers.routes;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

/** Block button for an active user, unblock button for a blocked one; both POST and come back to the same view. */
@PropertiesEnhancer.RewrittenAccessor
public final class UserActionsCell extends AbstractFunction0 implements Serializable {
    public static final long serialVersionUID = 0L;
    private final RebelUserRow row;
    private final RebelUserDto user;

    /** The rows sit inside the page's GET filter form, so the button posts through formaction: a nested form would be dropped. */
    public final Html render() {
        // The current view's url part goes into the action URL, which is how the POST comes back
        // to the same view.
        String view = row.userView.urlPart;
        boolean blocked = user.getIsBlocked();
        String url = (blocked ? routes.RebelUsers.unBlockUser(user.getId(), view) : routes.RebelUsers.blockUser(user.getId(), view)).url();
        // formmethod and formaction override the enclosing GET form for this button only; confirm
        // returning false cancels the submit.
        return UsersPage.instance.format().raw("<button type=\"submit\" formmethod=\"POST\" formaction=\"" + url + "\" onclick=\"return confirm('"
                + (blocked ? "Unblock this user?" : "Are you sure you want to block this user?")
                + "');\" class=\"btn\" rel=\"tooltip\" data-placement=\"bottom\" data-original-title=\""
                + (blocked ? "Unblock user\"><i class=\"icon-ok-sign green\"></i>" : "Block user\"><i class=\"icon-remove red\"></i>") + "</button>");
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
