package views.html.accessgroups;

import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.PageLabels;
import com.talnolio.ls.dto.RebelUserDto;
import com.talnolio.ls.dto.RebelUserDto.LeaseInfo;

import java.util.Date;
import java.util.List;

import models.AccessGroup;
import models.Product;

import org.apache.commons.lang3.time.DateUtils;

import com.talnolio.ls.util.DateFormatter;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template6;

import scala.Array$;
import scala.Function6;
import scala.Predef$;
import scala.collection.JavaConversions$;
import scala.collection.JavaConverters$;
import scala.collection.Seq$;
import scala.collection.TraversableLike;
import scala.collection.immutable.StringOps;
import scala.collection.mutable.Buffer$;
import scala.reflect.ClassTag$;
import scala.reflect.ManifestFactory$;
import scala.runtime.BoxedUnit;
import scala.runtime.BoxesRunTime;
import views.html.navigation.Layout;

/**
 * Twirl-style template object; all rendering goes through the single static instance.
 */
@PropertiesEnhancer.RewrittenAccessor // marks the accessors as already rewritten by PropertiesEnhancer
public final class UsersPage
    extends BaseScalaTemplate<Html, Format<Html>>
    implements
        Template6 {

    /**
     * Private so that the static initializer is the only place an instance is created.
     */
    private UsersPage() {
        // HtmlFormat is what makes _display_ of a String HTML-escaped, while text passed to
        // format().raw is written as is.
        super(HtmlFormat$.MODULE$);
        // Publishes the singleton from inside the constructor, so instance is set as soon as the
        // class is initialised.
        instance = this;
        // Both names point at one object. The field declarations sit above the static block; an
        // initializer on either field placed after that block would run later and overwrite this
        // assignment.
        INSTANCE = this;
    }

    /**
     * Builds the users page inside the layout: view tabs, a description, and a GET filter form
     * holding the users table. view must not be null: the tab checks tolerate null, but
     * view.urlPart, view.showOffline and view.showActions are read directly and throw
     * NullPointerException. groupId, product and licenseType may each be null, meaning no filter
     * on that field.
     */
    public Html renderUsers(List<RebelUserDto> users, List<AccessGroup> groups, Long groupId, Product product, LicenseType licenseType, controllers.RebelUsers.UserView view) {
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[] {
                                format().raw("\n\n"),
                                format().raw("\n"),
                                format().raw("\n\n"),
                                _display_(Layout.instance
                                                  .renderLayout(PageLabels.REBEL_USERS_TITLE, Predef$.MODULE$.<String>wrapRefArray(new String[] {"rebel-users"}),
                                                     _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                 format().raw("\n  "), format().raw("<ul class=\"nav users-menu ui-helper-clearfix\">\n    <li "),
                                                                 _display_((view == null ? controllers.RebelUsers.UserView.SEATS_ALL == null : view.equals(controllers.RebelUsers.UserView.SEATS_ALL)) ?
                                                                       _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                               format().raw("class=\"active\"")})),
                                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                       BoxedUnit.UNIT,
                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                 format().raw(">\n      <a href=\""),
                                                                 _display_(controllers.routes.RebelUsers.list(controllers.RebelUsers.UserView.SEATS_ALL.urlPart),
                                                                           ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                 format().raw("\">Users with seats</a>\n    </li>\n    <li "),
                                                                 _display_((view == null ? controllers.RebelUsers.UserView.SEATS_ONLINE == null : view.equals(controllers.RebelUsers.UserView.SEATS_ONLINE)) ?
                                                                       _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                               format().raw("class=\"active\"")})),
                                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                       BoxedUnit.UNIT,
                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                 format().raw(">\n      <a href=\""),
                                                                 _display_(controllers.routes.RebelUsers.list(controllers.RebelUsers.UserView.SEATS_ONLINE.urlPart),
                                                                           ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                 format().raw("\">Online users</a>\n    </li>\n    <li "),
                                                                 _display_((view == null ? controllers.RebelUsers.UserView.SEATS_OFFLINE == null : view.equals(controllers.RebelUsers.UserView.SEATS_OFFLINE)) ?
                                                                       _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                               format().raw("class=\"active\"")})),
                                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                       BoxedUnit.UNIT,
                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                 format().raw(">\n      <a href=\""),
                                                                 _display_(controllers.routes.RebelUsers.list(controllers.RebelUsers.UserView.SEATS_OFFLINE.urlPart),
                                                                           ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                 format().raw("\">Users with offline seat</a>\n    </li>\n\n    "),
                                                                 _display_(AccessGroup.hasFloatingGroup() ?
                                                                       _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                               format().raw("\n      "),
                                                                               format().raw("<li class=\"move-left\"><b>All users:</b></li>\n      <li "),
                                                                               _display_((view == null ? controllers.RebelUsers.UserView.MANAGED == null : view.equals(controllers.RebelUsers.UserView.MANAGED)) ?
                                                                                     _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                                             format().raw("class=\"active\"")})),
                                                                                               ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                                     BoxedUnit.UNIT, ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                               format().raw(">\n        <a class=\"license-type-item\" href=\""),
                                                                               _display_(controllers.routes.RebelUsers.list(controllers.RebelUsers.UserView.MANAGED.urlPart),
                                                                                         ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                               format().raw("\">managed</a>\n      </li>\n      <li>|</li>\n      <li "),
                                                                               _display_((view == null ? controllers.RebelUsers.UserView.FLOATING == null : view.equals(controllers.RebelUsers.UserView.FLOATING)) ?
                                                                                     _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                                             format().raw("class=\"active\"")})),
                                                                                               ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                                     BoxedUnit.UNIT, ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                               format().raw(">\n        <a class=\"license-type-item\" href=\""),
                                                                               _display_(controllers.routes.RebelUsers.list(controllers.RebelUsers.UserView.FLOATING.urlPart),
                                                                                         ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                               format().raw("\">floating</a>\n      </li>\n    ")})),
                                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                       _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                               format().raw("\n      "),
                                                                               format().raw("<li "),
                                                                               _display_((view == null ? controllers.RebelUsers.UserView.MANAGED == null : view.equals(controllers.RebelUsers.UserView.MANAGED)) ?
                                                                                     _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                                             format().raw("class=\"active\"")})),
                                                                                               ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                                     BoxedUnit.UNIT, ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                               format().raw(">\n        <a class=\"license-type-item\" href=\""),
                                                                               _display_(controllers.routes.RebelUsers.list(controllers.RebelUsers.UserView.MANAGED.urlPart),
                                                                                         ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                               format().raw("\">All users</a>\n      </li>\n    ")})),
                                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class))),
                                                                 format().raw("\n  "), format().raw("</ul>\n  <br />\n  <p>\n    "),
                                                                 _display_((view == null ? controllers.RebelUsers.UserView.SEATS_ALL == null : view.equals(controllers.RebelUsers.UserView.SEATS_ALL)) ?
                                                                       "Users who currently have a seat for any product (including offline seats)." :
                                                                       (view == null ? controllers.RebelUsers.UserView.SEATS_ONLINE == null :
                                                                            view.equals(controllers.RebelUsers.UserView.SEATS_ONLINE)) ?
                                                                       "Users currently connected to the License Server. These users are actively using a licensed product." :
                                                                       (view == null ? controllers.RebelUsers.UserView.SEATS_OFFLINE == null :
                                                                            view.equals(controllers.RebelUsers.UserView.SEATS_OFFLINE)) ?
                                                                       (new StringOps(Predef$.MODULE$.augmentString("Users who have currently checked out an offline seat.\n          |These users do not need to connect to the License Server until their offline seat expires.\n          |These users cannot be blocked as long as they are using an offline seat."))).stripMargin() :
                                                                       (view == null ? controllers.RebelUsers.UserView.FLOATING == null :
                                                                            view.equals(controllers.RebelUsers.UserView.FLOATING)) ?
                                                                       "All floating JRebel license users. Includes users who might no longer be using JRebel." :
                                                                       (view == null ? controllers.RebelUsers.UserView.MANAGED == null :
                                                                            view.equals(controllers.RebelUsers.UserView.MANAGED)) ?
                                                                       "All managed license users. Includes users who might no longer be using a licensed product." :
                                                                       "Unknown view type!!!"),
                                                                 format().raw("\n  "),
                                                                 format().raw("</p><br />\n  <div class=\"row\">\n    <div class=\"span10 boxed with-table\">\n      <form method=\"GET\" name=\"usersForm\" action=\""),
                                                                 _display_(controllers.routes.RebelUsers.list(view.urlPart),
                                                                           ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                 format().raw("\">\n        <table class=\"table table-striped\">\n            <colgroup>\n              <col class=\"user\" width=\"20%\" />\n              <col class=\"group\" width=\"20%\" />\n              <col class=\"product\" width=\"10%\" />\n              <col class=\"timeSaved\" width=\"10%\" />\n              <col class=\"active\" width=\"15%\" />\n              "),
                                                                 _display_(view.showOffline ?
                                                                       _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                               format().raw("\n                "),
                                                                               format().raw("<col class=\"offline\" width=\"15%\" />\n              ")})),
                                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                       BoxedUnit.UNIT,
                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                 format().raw("\n              "),
                                                                 _display_(view.showActions ?
                                                                       _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                               format().raw("\n                "),
                                                                               format().raw("<col class=\"actions\" width=\"10%\" />\n              ")})),
                                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                       BoxedUnit.UNIT,
                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                 format().raw("\n            "),
                                                                 format().raw("</colgroup>\n            <thead>\n              <tr class=\"two-rows\">\n                <th class=\"middle link\" data-sort-attr=\"data-name\">\n                  User <br />\n                  <span class=\"second-row\">OS username</span>\n                </th>\n                <th class=\"middle no-wrap link\" data-sort-attr=\"data-group\">\n                  Group\n                  <select id=\"groupsFilter\" name=\"groupId\">\n                    <option value=\"\"> &mdash;any&mdash; </option>\n                    "),
                                                                 _display_((view == null ? controllers.RebelUsers.UserView.SEATS_ALL == null : view.equals(controllers.RebelUsers.UserView.SEATS_ALL)) && AccessGroup.hasMultipleTypes() ?
                                                                       _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                               format().raw("\n                      "),
                                                                               format().raw("<option value=\""),
                                                                               _display_(BoxesRunTime.boxToInteger(-Predef$.MODULE$.Integer2int(LicenseType.LS_MANAGED.getCode()))),
                                                                               format().raw("\" "),
                                                                               _display_((licenseType == null ? LicenseType.LS_MANAGED == null : licenseType.equals(LicenseType.LS_MANAGED)) ?
                                                                                     _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                                             format().raw(" "), format().raw("selected=\"\" ")})),
                                                                                               ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                                     BoxedUnit.UNIT, ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                               format().raw(">\n                        &mdash;all managed&mdash;\n                      </option>\n                      <option value=\""),
                                                                               _display_(BoxesRunTime.boxToInteger(-Predef$.MODULE$.Integer2int(LicenseType.LS_FLOATING.getCode()))),
                                                                               format().raw("\" "),
                                                                               _display_((licenseType == null ? LicenseType.LS_FLOATING == null :
                                                                                          licenseType.equals(LicenseType.LS_FLOATING)) ?
                                                                                     _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                                             format().raw(" "), format().raw("selected=\"\" ")})),
                                                                                               ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                                     BoxedUnit.UNIT, ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                               format().raw(">\n                        &mdash;all floating&mdash;\n                      </option>\n                    ")})),
                                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                       BoxedUnit.UNIT,
                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                 format().raw("\n                    "),
                                                                 _display_(((TraversableLike) ((scala.collection.IterableLike) JavaConversions$.MODULE$.asScalaBuffer(groups)).zipWithIndex(Buffer$.MODULE$.canBuildFrom())).withFilter(new TupleNonNullFilter()).map(new AccessGroupOption(groupId), Buffer$.MODULE$.canBuildFrom()),
                                                                           ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                 format().raw("\n                  "),
                                                                 format().raw("</select>\n                </th>\n                <th class=\"middle link\" data-sort-attr=\"data-product\">\n                  Product\n                  "),
                                                                 _display_((licenseType == null ? LicenseType.LS_FLOATING != null : !licenseType.equals(LicenseType.LS_FLOATING)) &&
                                                                           AccessGroup.isNotFloating(groupId) ?
                                                                       _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                               format().raw("\n                    "),
                                                                               format().raw("<select id=\"productFilter\" name=\"product\">\n                      <option value=\"\"> &mdash;any&mdash; </option>\n                      "),
                                                                               _display_(Predef$.MODULE$.refArrayOps((Object[])Product.values()).map(new ProductOption(product), Array$.MODULE$.canBuildFrom(ClassTag$.MODULE$.apply(play.twirl.api.Html.class))),
                                                                                         ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                               format().raw("\n                    "),
                                                                               format().raw("</select>\n                  ")})),
                                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                       BoxedUnit.UNIT,
                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                 format().raw("\n                "),
                                                                 format().raw("</th>\n                <th class=\"middle link\" data-sort-attr=\"data-time-saved\" data-sort-order=\"desc\">\n                  Time Saved<br />\n                  <span class=\"second-row\">(last 30 days)</span>\n                </th>\n                <th class=\"middle link\" data-sort-attr=\"data-time\" data-sort-order=\"desc\">\n                  Last Active <br />\n                  <span class=\"second-row\">Last IP</span>\n                </th>\n                "),
                                                                 _display_(view.showOffline ?
                                                                       _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                               format().raw("\n                  "),
                                                                               format().raw("<th class=\"middle link\" data-sort-attr=\"data-time\" data-sort-order=\"desc\">\n                    Offline until\n                  </th>\n                ")})),
                                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                       BoxedUnit.UNIT,
                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                 format().raw("\n                "),
                                                                 _display_(view.showActions ?
                                                                       _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                               format().raw("\n                  "),
                                                                               format().raw("<th class=\"actions middle\">Actions</th>\n                ")})),
                                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                       BoxedUnit.UNIT,
                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                 format().raw("\n              "),
                                                                 format().raw("</tr>\n            </thead>\n            "),
                                                                 _display_(JavaConversions$.MODULE$.asScalaBuffer(users).nonEmpty() ?
                                                                       _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                               format().raw("\n              "),
                                                                               format().raw("<tbody>\n                "),
                                                                               _display_(((TraversableLike)JavaConverters$.MODULE$.asScalaBufferConverter(users).asScala()).map(new RebelUserRow(view), Buffer$.MODULE$.canBuildFrom()),
                                                                                         ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                                                               format().raw("\n              "),
                                                                               format().raw("</tbody>\n          ")})),
                                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                       _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                               format().raw("\n            "),
                                                                               format().raw("<tfoot>\n              "),
                                                                               _display_(groupId == null && licenseType == null && product == null ?
                                                                                     _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                                             format().raw("\n                "), format().raw("<tr><td colspan=\"4\">No users found.</td></tr>\n              ")})),
                                                                                               ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                                                     _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                                                             format().raw("\n                "),
                                                                                             format().raw("<tr><td colspan=\"4\">No users found matching your search.</td></tr>\n              ")})),
                                                                                               ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class))),
                                                                               format().raw("\n            "),
                                                                               format().raw("</tfoot>\n          ")})),
                                                                                 ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class))),
                                                                 format().raw("\n        "), format().raw("</table>\n      </form>\n    </div>\n  </div>\n")})),
                                                               ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)))),
                                format().raw("\n")})), ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class));
    }

    /**
     * Entry point used by render; currently a direct pass-through to renderUsers with the same
     * argument order.
     */
    public Html renderPage(List<RebelUserDto> users, List<AccessGroup> groups, Long groupId, Product product, LicenseType licenseType, controllers.RebelUsers.UserView view) {
        // Both render and UsersByGroup.render arrive here, so a change to the signature or the
        // argument order reaches both.
        return renderUsers(users, groups, groupId, product, licenseType, view);
    }

    /**
     * Returns a new function object on every call rather than this template.
     */
    public Function6<List<RebelUserDto>, List<AccessGroup>, Long, Product, LicenseType, controllers.RebelUsers.UserView, Html> asFunction() {
        return new UsersPageFunction();
    }

    public UsersPage asTemplate() {
        // The singleton itself, not a copy.
        return this;
    }

    /**
     * Deserialization resolves to the already created singleton instead of a second copy.
     */
    private Object readResolve() {
        // keeps the singleton after deserialization
        return instance;
    }

    /**
     * Written only by the constructor; read by readResolve and by callers of the template.
     */
    public static UsersPage instance;

    /** The same singleton, under the name UsersPageFunction uses. */
    public static UsersPage INSTANCE;

    static {
        // Runs once at class initialisation and fills instance through the constructor.
        new UsersPage();
    }

    /**
     * Untyped six-argument entry from Template6; argument order must match renderPage.
     */
    @Override
    public Object render(Object users, Object groups, Object groupId, Object product, Object licenseType, Object view) {
        // Unchecked casts: an argument of the wrong type fails here with ClassCastException, while
        // nulls pass through to the renderer unchanged.
        return renderPage((List<RebelUserDto>)users,
                          (List<AccessGroup>)groups,
                          (Long)groupId,
                          (Product)product,
                          (LicenseType)licenseType,
                          (controllers.RebelUsers.UserView)view);
    }

    /**
     * Renders a lease as its product, followed by ", " and the license type name when the product
     * test matches.
     */
    public final Html renderLeaseInfo(LeaseInfo leaseInfo) {
        // A null product is compared against a non-null name, so it never gets the type suffix.
        // For a JRebel lease getLicenseType() must be non-null, or getName() throws
        // NullPointerException; leases of other products never read it.
        Product leaseProduct = leaseInfo.getProduct();
        // Name string of the JRebel product constant, used as the comparison value below.
        String jrebelName = Product.JRebel.name();
        // The product always comes first; only a JRebel lease adds ", " and the license type name.
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[] {
                                _display_(leaseInfo.getProduct(), ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)),
                                _display_((leaseProduct == null ? jrebelName == null : leaseProduct.name().equals(jrebelName)) ?
                                                  _display_(Seq$.MODULE$.<Object>apply(Predef$.MODULE$.genericWrapArray(new Object[] {
                                                              format().raw(", "), _display_(leaseInfo.getLicenseType().getName())})),
                                                            ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class)) :
                                                  BoxedUnit.UNIT,
                                          ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class))})),
                        ManifestFactory$.MODULE$.<play.twirl.api.Html>classType(play.twirl.api.Html.class));
    }

    /**
     * Date exactly 30 days before the current clock, matching the "(last 30 days)" header text; on
     * the 31st of a month it yields the 1st.
     */
    public final String formatThirtyDaysAgo() {
        // The clock is read on each call. addDays moves by calendar days in the default time zone,
        // so across a daylight-saving change the span is 30 days of wall-clock time rather than
        // exactly 720 hours.
        return DateFormatter.formatLongDate(DateUtils.addDays(new Date(), -30));
    }
}
