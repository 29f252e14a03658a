package views.html.accessgroups;

import com.talnolio.licensing.LicenseType;

import java.util.List;
import java.util.Map;
import java.util.Set;

import models.AccessGroup;
import models.Product;

import play.data.Form;
import play.twirl.api.Html;

/** Groups page as AccessTokens re-renders it after a failed save; forwards to AccessGroupsTemplate. */
public final class formTemplate {

    /**
     * No instances; only the static entry points are used.
     */
    private formTemplate() {
    }

    public static Html render(final Form<AccessGroup> accessGroupForm, final List<AccessGroup> allGroups, final Boolean floatingUploaded, final Boolean managedUploaded, final Map<Product, Set<LicenseType>> activeLicensesMap) {
        // floatingUploaded and managedUploaded are both Boolean, so swapping them still compiles.
        // Keep the order AccessGroupsTemplate.render expects.
        return AccessGroupsTemplate.INSTANCE.render(accessGroupForm, allGroups, floatingUploaded, managedUploaded, activeLicensesMap);
    }

    public static Html apply(final Form<AccessGroup> accessGroupForm, final List<AccessGroup> allGroups, final Boolean floatingUploaded, final Boolean managedUploaded, final Map<Product, Set<LicenseType>> activeLicensesMap) {
        // Same output as render, under the name apply.
        return render(accessGroupForm, allGroups, floatingUploaded, managedUploaded, activeLicensesMap);
    }
}
