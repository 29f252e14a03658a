/*
 * Builds the Users & Groups entry of the navbar's main menu as Html, using the shared
 * NavbarTemplate.instance for raw markup and display helpers. NavbarTemplate constructs it with
 * the current section and passes it to PermissionGuard along with the group-management permission.
 * The markup is produced when apply() is invoked.
 */
package views.html.navigation;

import com.talnolio.ls.PageLabels;
import com.talnolio.ls.util.NameFilter;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Predef$;
import scala.Serializable;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction0;
import scala.runtime.BoxedUnit;

@PropertiesEnhancer.RewrittenAccessor
public final class UsersGroupsNavItem extends AbstractFunction0 implements Serializable {

    public static final long SERIAL_VERSION = 0L;
    private final String section;

    public UsersGroupsNavItem(String section) {
        this.section = section;
    }

    public final Html usersGroupsItem() {
        // The item is highlighted when NameFilter.isReservedWord(section) holds or when section
        // equals PageLabels.USERS. The equality check is null-safe, so a null section matches only
        // if the label is null too. The link targets RebelUsers.index().
        return NavbarTemplate.instance._display_(Seq$.MODULE$.apply(
                Predef$.MODULE$.<Object>genericWrapArray(new Object[]{NavbarTemplate.instance.format().raw("\n                "), NavbarTemplate.instance.format().raw("<li "), NavbarTemplate.instance._display_(NameFilter.isReservedWord(section) || (section == null ? PageLabels.USERS == null : section.equals(PageLabels.USERS)) ? NavbarTemplate.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{NavbarTemplate.instance.format().raw("class=\"active\"")})), ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)), NavbarTemplate.instance.format().raw("><a href=\""),
                        NavbarTemplate.instance._display_(controllers.routes.RebelUsers.index(), ManifestFactory$.MODULE$.classType(Html.class)), NavbarTemplate.instance.format().raw("\"><i class=\"icon-key\"></i> Users & Groups</a></li>\n              ")})),
                ManifestFactory$.MODULE$.classType(Html.class));
    }

    /**
     * Function0 entry point; each call rebuilds the fragment from the stored section.
     */
    @Override
    public final Object apply() {
        return usersGroupsItem();
    }
}
