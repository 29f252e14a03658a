package views.html.licenses;

import java.util.List;

import models.License;

import play.twirl.api.Html;

/** License list as the Licenses controller calls it; forwards to LicenseListPage. */
public final class LicensesIndex {

    /**
     * No instances; both static methods hand the list to LicenseListPage.instance.
     */
    private LicensesIndex() {
    }

    public static Html render(final List<License> licenses) {
        return LicenseListPage.instance.apply(licenses);
    }

    /**
     * Alias of render, so callers may use either name.
     */
    public static Html apply(final List<License> licenses) {
        return render(licenses);
    }
}
