package views.html.accessgroups;

import com.talnolio.licensing.LicenseType;

import java.util.List;
import java.util.Map;
import java.util.Set;

import models.AccessGroup;
import models.Product;

import play.core.enhancers.PropertiesEnhancer;
import play.data.Form;
import play.twirl.api.Html;

import scala.Serializable;
import scala.runtime.AbstractFunction5;

/** The groups page as a Function5; forwards to AccessGroupsTemplate.INSTANCE.apply. */
@PropertiesEnhancer.RewrittenAccessor
public final class AccessGroupsFunction extends AbstractFunction5<Form<AccessGroup>, List<AccessGroup>, Boolean, Boolean, Map<Product, Set<LicenseType>>, Html> implements Serializable {
    /**
     * Fixed at zero; changing it breaks deserialization of instances written with the old value.
     */
    public static final long serialVersionUID = 0L;

    /**
     * Holds no state: each call goes straight to the template singleton, so all instances behave
     * alike.
     */
    @Override
    public final Html apply(final Form<AccessGroup> accessGroupForm, final List<AccessGroup> allGroups, final Boolean floatingUploaded, final Boolean managedUploaded, final Map<Product, Set<LicenseType>> activeLicensesMap) {
        return AccessGroupsTemplate.INSTANCE.apply(accessGroupForm, allGroups, floatingUploaded, managedUploaded, activeLicensesMap);
    }
}
