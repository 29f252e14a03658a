package views.html.accessgroups;

import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.dto.RebelUserDto;

import controllers.RebelUsers.UserView;

import java.util.List;

import models.AccessGroup;
import models.Product;

import play.twirl.api.Html;

/** Users page as the RebelUsers controller calls it; forwards to UsersPage. */
public final class UsersByGroup {

    private UsersByGroup() {
    }

    public static Html render(final List<RebelUserDto> users, final List<AccessGroup> groups, final Long groupId, final Product product, final LicenseType licenseType, final UserView view) {
        // Takes the same arguments in the same order as renderPage; the singleton is ready once
        // UsersPage is initialised.
        return UsersPage.instance.renderPage(users, groups, groupId, product, licenseType, view);
    }

    public static Html apply(final List<RebelUserDto> users, final List<AccessGroup> groups, final Long groupId, final Product product, final LicenseType licenseType, final UserView view) {
        return render(users, groups, groupId, product, licenseType, view);
    }
}
