/*
 * Renders the application's top navigation bar as Twirl Html for a given section label: the brand
 * link, a permission-guarded Configuration item, account and logout links, the main menu, an
 * update notice and seat-usage counters. One instance is created during class initialization and
 * published through the static instance field, which the nav item classes in this package also use
 * for their formatting. The entry points apply, renderNavbar, render and asFunction all lead to
 * apply(section), which joins raw markup with values passed through _display_. seatLink supplies
 * the query-string links for the counters.
 */
package views.html.navigation;

import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.PageLabels;
import com.talnolio.ls.license.ProductVersion;
import com.talnolio.ls.util.NameFilter;

import models.Lease;
import models.License;
import models.Permission;
import models.Product;
import models.SeatReservation;

import play.core.enhancers.PropertiesEnhancer;
import play.mvc.Http;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.Function1;
import scala.Predef$;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxedUnit;
import scala.runtime.BoxesRunTime;

import views.html.auth.PermissionGuard;

@PropertiesEnhancer.RewrittenAccessor
public final class NavbarTemplate extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    /**
     * Assigned by the private constructor while the static block runs. Because reading a static
     * field first triggers class initialization, code such as ConfigurationNavItem gets the
     * created object without setting it up itself.
     */
    public static NavbarTemplate instance;

    static {
        new NavbarTemplate();
    }

    private NavbarTemplate() {
        // HtmlFormat fixes the output type: format().raw appends markup verbatim, while strings
        // given to _display_ are HTML-escaped.
        super(HtmlFormat$.MODULE$);

        instance = this;
    }

    /**
     * The section label decides which li gets class="active". Dashboard, Licenses, Support and
     * Account compare it with a PageLabels constant in a null-safe way, so a null section matches
     * only a null label. Analytics uses NameFilter.isReservedSuffix instead, and the guarded items
     * run their own test. The Configuration and Users & Groups items go to PermissionGuard
     * together with the Permission arrays they require, rather than being rendered here directly.
     */
    public Html apply(final String section) {
        // The username comes from the current Http.Context request and is escaped by _display_.
        // The update notice appears only when ProductVersion.isUpToDate() is false, and it puts
        // the stored version into both the link and the text. Each seat block is hidden only when
        // its own product has no license and the other product does. For example, with licenses
        // for neither product both blocks show, and with licenses only for the second product just
        // the second block shows. The floating counter uses product-independent lease and seat
        // totals, and all counts are boxed so _display_ prints them as text.
        return _display_(
        Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{format().raw("\n\n"), format().raw("\n"), format().raw("\n\n"), format().raw("<div class=\"navbar navbar-inverse navbar-static-top\">\n    <div class=\"navbar-inner\">\n        <div class=\"container\">\n          <a class=\"btn btn-navbar\" data-toggle=\"collapse\" data-target=\".nav-collapse\">\n            <span class=\"icon-bar\"></span>\n            <span class=\"icon-bar\"></span>\n            <span class=\"icon-bar\"></span>\n          </a>\n          <a class=\"brand\" href=\""), _display_(controllers.routes.Dashboard.index(), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\"><img src='"), _display_(controllers.routes.Assets.at("images/zt_logo@2x.png"), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("' height=\"37\" width=\"220\" alt=\"License Server\"></a>\n          <div class=\"pull-right\"></div>\n          <div class=\"nav-collapse subnav-collapse\">\n            <ul class=\"nav top-right-section pull-right\">\n              "), format().raw("\n\n              "), _display_(PermissionGuard.instance.apply(new Permission[]{Permission.MANAGE_USERS_V2, Permission.MANAGE_ROLES_V2, Permission.MANAGE_CONFIGURATION_V2}, new ConfigurationNavItem(section))), format().raw("\n              "), format().raw("<li "), _display_((section == null ? PageLabels.ACCOUNT == null : section.equals(PageLabels.ACCOUNT)) ? _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{format().raw("class=\"active\"")})), ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)), format().raw("><a href=\""), _display_(controllers.routes.LicenseServerUsers.account(), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\"><i class=\"icon-user xx-big\"></i> "), _display_(Http.Context.Implicit.request().username()), format().raw("</a></li>\n              <li class=\"logout\"><a href=\""), _display_(controllers.routes.Application.logout(), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\" title=\"Logout\"><i class=\"icon-unlock x-big\"></i><i class=\"icon-lock x-big\"></i></a></li>\n            </ul>\n            <ul class=\"nav main-menu\">\n              <li "), _display_((section == null ? PageLabels.DASHBOARD == null : section.equals(PageLabels.DASHBOARD)) ? _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{format().raw("class=\"active\"")})), ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)), format().raw("><a href=\""), _display_(controllers.routes.Dashboard.index(), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\"><i class=\"icon-dashboard\"></i> Dashboard</a></li>\n\n              <li "), _display_((section == null ? PageLabels.LICENSES == null : section.equals(PageLabels.LICENSES)) ? _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{format().raw("class=\"active\"")})), ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)), format().raw("><a href=\""), _display_(controllers.routes.Licenses.list(), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\"><i class=\"icon-briefcase\"></i> Licenses</a></li>\n              "), _display_(PermissionGuard.instance.apply(new Permission[]{Permission.MANAGE_GROUPS_V2}, new UsersGroupsNavItem(section))), format().raw("\n\n              "), format().raw("<li "), _display_(NameFilter.isReservedSuffix(section) ? _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{format().raw("class=\"active\"")})), ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)), format().raw("><a href=\""), _display_(controllers.routes.Charts.index(""), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\"><i class=\"icon-bar-chart\"></i> Analytics & Reporting</a></li>\n\n              <li "), _display_((section == null ? PageLabels.SUPPORT == null : section.equals(PageLabels.SUPPORT)) ? _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{format().raw("class=\"active\"")})), ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)), format().raw("><a href=\""), _display_(controllers.routes.Tickets.index(), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\"><i class=\"icon-phone\"></i> Help &amp; Support</a></li>\n            </ul>\n          </div>\n          <div class=\"header-bottom-row\">\n            <div class=\"pull-left\">\n              "), _display_(ProductVersion.isUpToDate() ? BoxedUnit.UNIT : _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{format().raw("\n              "), format().raw("<span class=\"green big-status\"><a href=\"http://downloads.example/license-server/license-server-"), _display_(ProductVersion.getStoredVersion()), format().raw(".zip\" target=\"_blank\">New version "), _display_(ProductVersion.getStoredVersion()), format().raw("</a> is available!</span>&nbsp;\n              ")})), ManifestFactory$.MODULE$.classType(Html.class)), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\n            "), format().raw("</div>\n            <div class=\"pull-right\">\n              "), _display_((!License.hasAnyLicense(Product.JRebel) && License.hasAnyLicense(Product.XRebel)) ? BoxedUnit.UNIT : _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{format().raw("\n                "), format().raw("&nbsp; JRebel managed seats: <a href=\""), _display_(seatLink(Product.JRebel, LicenseType.LS_MANAGED)), format().raw("\">"), _display_(BoxesRunTime.boxToInteger(SeatReservation.getReservedSeatCount(Product.JRebel))), format().raw("/"), _display_(BoxesRunTime.boxToInteger(License.getTotalManagedSeatsCount(Product.JRebel))), format().raw("</a>\n                &nbsp; JRebel floating seats: <a href=\""), _display_(seatLink(Product.JRebel, LicenseType.LS_FLOATING)), format().raw("\">"), _display_(BoxesRunTime.boxToInteger(Lease.getActiveFloatingLeasesCount())), format().raw("/"), _display_(BoxesRunTime.boxToInteger(License.getTotalFloatingSeatsCount())), format().raw("</a>\n              ")})), ManifestFactory$.MODULE$.classType(Html.class)), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\n              "), _display_((!License.hasAnyLicense(Product.XRebel) && License.hasAnyLicense(Product.JRebel)) ? BoxedUnit.UNIT : _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{format().raw("\n                "), format().raw("&nbsp; XRebel seats: <a href=\""), _display_(seatLink(Product.XRebel, LicenseType.LS_MANAGED)), format().raw("\">"), _display_(BoxesRunTime.boxToInteger(SeatReservation.getReservedSeatCount(Product.XRebel))), format().raw("/"), _display_(BoxesRunTime.boxToInteger(License.getTotalManagedSeatsCount(Product.XRebel))), format().raw("</a>\n              ")})), ManifestFactory$.MODULE$.classType(Html.class)), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\n            "), format().raw("</div>\n          </div>\n        </div>\n    </div>\n</div>\n")})),
        ManifestFactory$.MODULE$.classType(Html.class));
    }

    // User list filtered by product, using the negated license type code as group id
    private final Html seatLink(final Product product, final LicenseType type) {
        // Appends ?product=<enum name>&groupId=<negated code> to the RebelUsers list route built
        // with an empty argument. For example, a type whose getCode() returns 2 yields groupId=-2.
        // The product name passes through _display_ and is therefore escaped.
        return _display_(
        Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{_display_(controllers.routes.RebelUsers.list(""), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("?product="), _display_(product.name()), format().raw("&groupId="), _display_(BoxesRunTime.boxToInteger(-Predef$.MODULE$.Integer2int(type.getCode())))})) , 
        ManifestFactory$.MODULE$.classType(Html.class));
    }

    /**
     * Named alias for apply, used by render.
     */
    public Html renderNavbar(final String section) {
        return apply(section);
    }

    /**
     * Adapts the template to a Scala Function1 so it can be passed wherever a String-to-Html
     * function is expected. Every call delegates to apply on this same instance.
     */
    public Function1<String, Html> asFunction() {
        return new AbstractFunction1<String, Html>() {
             public Html apply(final String section) {
                 return NavbarTemplate.this.apply(section);
             }
        };
    }

    private Object ref() {
        return NavbarTemplate.instance;
    }

    /**
     * Returns the instance itself, typed as NavbarTemplate rather than as its base class.
     */
    public NavbarTemplate self() {
        return this;
    }

    /**
     * Untyped Template1 entry point. The argument is cast to String, so a non-String value throws
     * ClassCastException, while null passes through as a null section.
     */
    @Override
    public Object render(final Object section) {
        return renderNavbar((String)section);
    }
}
