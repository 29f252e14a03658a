/*
 * Builds the HTML for one license's table row by joining literal markup fragments with the
 * license's values, using the output format and the _display_ helper of the shared
 * LicenseListPage.instance. renderRow reads the license's getters directly and hands some pieces
 * to other view singletons: DateLabel for dates, FallbackText with the LicenseValidFromText and
 * LicenseValidUntilText functions for the date headings, and PermissionGuard with a
 * LicenseRowActions body for the actions cell. The class is also a one-argument Scala function, so
 * it can be passed wherever a Function1 from a license to Html is expected.
 */
package views.html.licenses;

import models.License;
import models.Permission;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Predef$;
import scala.Serializable;
import scala.collection.Seq;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxedUnit;
import scala.runtime.BoxesRunTime;

import views.html.common.DateLabel;
import views.html.common.FallbackText;
import views.html.common.PermissionGuard;

// Renders one license as a table row: owner, product, seats, validity, status and actions.
@PropertiesEnhancer.RewrittenAccessor
public final class LicenseRow extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;

    /**
     * The status cell comes from nested tests in a fixed order. isActive is tested first. An
     * active license shows Trial License with an upgrade link when isEvaluation is true, otherwise
     * Expiring soon when isExpireSoon is true, otherwise Valid. An inactive license shows Not yet
     * active when isNotYetActive is true, otherwise Expired. Because evaluation is tested before
     * expiry, an active evaluation license that is expiring soon still reads Trial License, even
     * though the separate isExpireSoon test still marks its valid-until cell red.
     */
    public final Html renderRow(final License license) {
        // Fragments are listed in output order, so moving an entry moves that markup in the row. A
        // branch that renders nothing yields BoxedUnit.UNIT, which Twirl's _display_ writes as
        // empty output. The valid-until td gains class="text-error" only when isExpireSoon is
        // true, and its second-row date span is left out entirely when getEffectiveValidUntil is
        // null. The valid-from DateLabel, by contrast, is called with no null test. Seats are
        // boxed so _display_ can take them: a count of 5 renders as 5 seat(s).
        Seq _children = Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{LicenseListPage.instance.format()
                .raw("\n              "), LicenseListPage.instance.format().raw("<tr>\n                <td><strong>"),
                LicenseListPage.instance._display_(license.getOrganization()), LicenseListPage.instance.format().raw("</strong><br/>\n                  <span class=\"second-row\">"),
                LicenseListPage.instance._display_(license.getLicensee()), LicenseListPage.instance.format().raw("</span></td>\n                <td>"),
                LicenseListPage.instance._display_(license.getProduct(), ManifestFactory$.MODULE$.classType(Html.class)), LicenseListPage.instance.format()
                .raw("</td>\n                <td>"),
                LicenseListPage.instance._display_(BoxesRunTime.boxToInteger(license.getSeats())), LicenseListPage.instance.format().raw(" "),
                LicenseListPage.instance.format().raw("seat(s)</td>\n                <td>"), LicenseListPage.instance._display_(license.getTypeAsString()),
                LicenseListPage.instance.format().raw("</td>\n                <td><strong>"),
                LicenseListPage.instance._display_(FallbackText.instance.apply(new LicenseValidFromText(this, license), new LicenseValidFromFallback(this))),
                LicenseListPage.instance.format().raw("</strong><br/>\n                  <span class=\"second-row\">"),
                LicenseListPage.instance._display_(DateLabel.instance.apply(license.getEffectiveValidFrom())),
                LicenseListPage.instance.format().raw("</span></td>\n                <td "), LicenseListPage.instance._display_(license.isExpireSoon()
                        ? LicenseListPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{LicenseListPage.instance.format().raw("class=\"text-error\"")})),
                ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)),
                LicenseListPage.instance.format().raw("><strong>"),
                LicenseListPage.instance._display_(FallbackText.instance.apply(new LicenseValidUntilText(this, license),
                        new LicenseValidUntilFallback(this))), LicenseListPage.instance.format().raw("</strong><br/>\n                  "), LicenseListPage.instance._display_(license.getEffectiveValidUntil() == null
                        ? BoxedUnit.UNIT
                        : LicenseListPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{LicenseListPage.instance.format()
                        .raw("<span class=\"second-row\">"),
                LicenseListPage.instance._display_(DateLabel.instance.apply(license.getEffectiveValidUntil())), LicenseListPage.instance.format().raw("</span>")})), ManifestFactory$.MODULE$.classType(Html.class)), ManifestFactory$.MODULE$.classType(Html.class)),
                LicenseListPage.instance.format().raw("</td>\n                <td class=\"middle\">\n                    "),
                LicenseListPage.instance._display_(license.isActive() ? LicenseListPage.instance._display_(Seq$.MODULE$
                                .apply(Predef$.MODULE$.genericWrapArray(new Object[]{LicenseListPage.instance.format().raw("\n                      "),
                        LicenseListPage.instance._display_(license.isEvaluation()
                                ? LicenseListPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{LicenseListPage.instance
                                .format().raw("\n                        "),
                        LicenseListPage.instance.format().raw("<span class=\"bold green\"><i class=\"icon-ok-sign xx-big\"></i> Trial License</span><br/>\n                        <a class=\"second-row\" target=\"_blank\" href=\"http://vendor.example/software/"),
                        LicenseListPage.instance._display_(license.getProduct(), ManifestFactory$.MODULE$.classType(Html.class)),
                        LicenseListPage.instance.format().raw("/\">upgrade now</a>\n                      ")})), ManifestFactory$.MODULE$.classType(Html.class)) : LicenseListPage.instance._display_(Seq$.MODULE$
                                .apply(Predef$.MODULE$.genericWrapArray(new Object[]{LicenseListPage.instance.format().raw("\n                        "),
                        LicenseListPage.instance._display_(license.isExpireSoon() ? LicenseListPage.instance._display_(Seq$.MODULE$
                                        .apply(Predef$.MODULE$.genericWrapArray(new Object[]{LicenseListPage.instance.format().raw("\n                          "),
                                LicenseListPage.instance.format()
                                        .raw("<span class=\"bold yellow\"><i class=\"icon-warning-sign xx-big\"></i> Expiring soon</span>\n                        ")})),
                                ManifestFactory$.MODULE$.classType(Html.class))
                                : LicenseListPage.instance._display_(Seq$.MODULE$
                                .apply(Predef$.MODULE$.genericWrapArray(new Object[]{LicenseListPage.instance.format().raw("\n                          "),
                        LicenseListPage.instance.format()
                                .raw("<span class=\"bold green\"><i class=\"icon-ok-sign xx-big\"></i> Valid</span>\n                        ")})),
                                ManifestFactory$.MODULE$.classType(Html.class))),
                                LicenseListPage.instance.format().raw("\n                      ")})), ManifestFactory$.MODULE$.classType(Html.class))),
                LicenseListPage.instance.format().raw("\n                    ")})), ManifestFactory$.MODULE$.classType(Html.class))
                : LicenseListPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{LicenseListPage.instance.format()
                .raw("\n                      "),
                LicenseListPage.instance._display_(license.isNotYetActive()
                        ? LicenseListPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{LicenseListPage.instance.format()
                        .raw("\n                        "),
                LicenseListPage.instance.format().raw("<span class=\"bold text-error red\"><i class=\"icon-exclamation-sign xx-big\"></i> Not yet active</span>\n                      ")})), ManifestFactory$.MODULE$.classType(Html.class))
                        : LicenseListPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{LicenseListPage.instance.format()
                                .raw("\n                        "),
                                LicenseListPage.instance.format()
                                        .raw("<span class=\"bold text-error red\"><i class=\"icon-exclamation-sign xx-big\"></i> Expired</span>\n                      ")})),
                                ManifestFactory$.MODULE$.classType(Html.class))),
                                LicenseListPage.instance.format().raw("\n                    ")})), ManifestFactory$.MODULE$.classType(Html.class))),
                LicenseListPage.instance.format().raw("\n\n              "), LicenseListPage.instance.format().raw("</td>\n\n              <td class=\"actions\">\n                  "), LicenseListPage.instance._display_(PermissionGuard.instance.apply(
                        new Permission[]{Permission.MANAGE_LICENSES_V2}, new LicenseRowActions(this, license))),
                LicenseListPage.instance.format().raw("\n                "),
                LicenseListPage.instance.format().raw("</td>\n              </tr>\n            ")}));
        // Passing the whole Seq with the Html manifest makes _display_ flatten it into one Html
        // value, with each nested Seq from the conditional branches joined in place. The row is
        // built again on every call, and nothing is kept between calls.
        return LicenseListPage.instance._display_(_children, ManifestFactory$.MODULE$.classType(Html.class));
    }

    /**
     * This is the untyped entry point that AbstractFunction1 requires. It casts its argument to
     * License, so any other type fails with ClassCastException before any markup is built. A null
     * argument passes the cast and fails only when renderRow reads its first getter.
     */
    @Override
    public final Object apply(final Object v1) {
        return renderRow((License)v1);
    }
}
