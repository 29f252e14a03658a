package views.html.accesstokens;

import models.AccessGroup;

import play.twirl.api.Html;

import views.html.settings.IpFilterPage;

/** The IP-filter popup of a group as AccessTokens calls it; forwards to settings.IpFilterPage. */
public final class ipRestrictionsTemplate {

    private ipRestrictionsTemplate() {
    }

    public static Html render(final AccessGroup group) {
        // Goes through IpFilterPage's lower-case instance field. The group is passed on unchanged,
        // null included.
        return IpFilterPage.instance.show(group);
    }

    public static Html apply(final AccessGroup group) {
        return render(group);
    }
}
