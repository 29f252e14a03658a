/*
 * Builds the Configuration entry of the navbar's top-right menu as a Twirl Html fragment, using
 * the formatting helpers of the shared NavbarTemplate.instance. NavbarTemplate creates one per
 * render, passing in the current section, and hands it to PermissionGuard as a zero-argument
 * function. The markup is therefore built by apply() and not when the object is constructed.
 */
package views.html.navigation;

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
public final class ConfigurationNavItem extends AbstractFunction0 implements Serializable {

    public static final long SERIAL_VERSION = 0L;
    private final String section;

    public ConfigurationNavItem(String section) {
        this.section = section;
    }

    public final Html configurationItem() {
        // The li gets class="active" only when NameFilter.isRestrictedName(section) holds.
        // Otherwise BoxedUnit.UNIT is displayed, which Twirl's _display_ renders as nothing. The
        // href comes from the LicenseServerUsers.configuration() route.
        return NavbarTemplate.instance._display_(Seq$.MODULE$.apply(
                Predef$.MODULE$.<Object>genericWrapArray(new Object[]{NavbarTemplate.instance.format().raw("\n                "), NavbarTemplate.instance.format().raw("<li "), NavbarTemplate.instance._display_(NameFilter.isRestrictedName(section) ? NavbarTemplate.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{NavbarTemplate.instance.format().raw("class=\"active\"")})), ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)),
                        NavbarTemplate.instance.format().raw("><a href=\""), NavbarTemplate.instance._display_(controllers.routes.LicenseServerUsers.configuration(), ManifestFactory$.MODULE$.classType(Html.class)),
                        NavbarTemplate.instance.format().raw("\"><i class=\"icon-cogs xx-big\"></i>Configuration</a></li>\n              ")})),
                ManifestFactory$.MODULE$.classType(Html.class));
    }

    /**
     * Satisfies Function0, so the object can be passed where a zero-argument function is expected.
     * Each call builds the fragment again from the stored section.
     */
    @Override
    public final Object apply() {
        return configurationItem();
    }

}
