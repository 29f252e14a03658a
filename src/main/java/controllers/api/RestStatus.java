/*
 * Reports seat usage as one flat JSON object whose dotted keys look nested but are single field
 * names. seats reads total and free counts from License for JRebel managed, JRebel floating and
 * XRebel managed licenses inside one transaction. It derives every used figure as total minus
 * free. Unlike the other controllers here, it checks no deprecation switch and only records its
 * use before answering.
 */
package controllers.api;

import com.talnolio.licensing.LicenseType;

import models.License;
import models.Product;

import play.db.ebean.Transactional;
import play.libs.Json;
import play.mvc.Result;
import play.mvc.With;

@With(ApiAuthentication.class)
public class RestStatus extends DeprecatedRestController {

    /**
     * The JRebel totals add the managed and floating figures together; the managed and floating
     * keys below give each part separately.
     */
    public static final String JSON_KEY_SEATS_JREBEL_TOTAL         = "seats.jrebel-standalone.total";
    public static final String JSON_KEY_SEATS_JREBEL_USED          = "seats.jrebel-standalone.used";
    public static final String JSON_KEY_SEATS_JREBEL_FREE          = "seats.jrebel-standalone.free";

    public static final String JSON_KEY_SEATS_JREBEL_MANAGED_TOTAL = "seats.jrebel-standalone.managed.total";
    public static final String JSON_KEY_SEATS_JREBEL_MANAGED_USED  = "seats.jrebel-standalone.managed.used";
    public static final String JSON_KEY_SEATS_JREBEL_MANAGED_FREE  = "seats.jrebel-standalone.managed.free";
    public static final String JSON_KEY_SEATS_JREBEL_FLOATING_TOTAL= "seats.jrebel-standalone.floating.total";
    public static final String JSON_KEY_SEATS_JREBEL_FLOATING_USED = "seats.jrebel-standalone.floating.used";
    public static final String JSON_KEY_SEATS_JREBEL_FLOATING_FREE = "seats.jrebel-standalone.floating.free";

    /**
     * The XRebel keys cover managed licenses only; no floating XRebel count is queried.
     */
    public static final String JSON_KEY_SEATS_XREBEL_TOTAL = "seats.xrebel-standalone.total";
    public static final String JSON_KEY_SEATS_XREBEL_USED  = "seats.xrebel-standalone.used";
    public static final String JSON_KEY_SEATS_XREBEL_FREE  = "seats.xrebel-standalone.free";

    @Transactional
    public static Result seats() {
        recordRestApiUsage("/api/status/seats");
        // All six counts are read first, in the same transaction, and every figure in the response
        // is derived from them.
        int jrebelManagedTotalSeatCount = License.getTotalSeatsCount(LicenseType.LS_MANAGED, Product.JRebel);
        int jrebelManagedFreeSeatCount = License.getFreeSeatsCount(LicenseType.LS_MANAGED, Product.JRebel);
        int jrebelFloatingTotalSeatCount = License.getTotalSeatsCount(LicenseType.LS_FLOATING, Product.JRebel);
        int jrebelFloatingFreeSeatCount = License.getFreeSeatsCount(LicenseType.LS_FLOATING, Product.JRebel);

        int xrebelManagedTotalSeatCount = License.getTotalSeatsCount(LicenseType.LS_MANAGED, Product.XRebel);
        int xrebelManagedFreeSeatCount = License.getFreeSeatsCount(LicenseType.LS_MANAGED, Product.XRebel);

        // For example, managed 10 total and 4 free plus floating 5 total and 5 free gives JRebel
        // total 15, used 10-4+5-5=6 and free 9.
        return ok(
                Json.newObject()
                    .put(JSON_KEY_SEATS_JREBEL_TOTAL, jrebelManagedTotalSeatCount + jrebelFloatingTotalSeatCount)
                    .put(JSON_KEY_SEATS_JREBEL_USED, jrebelManagedTotalSeatCount - jrebelManagedFreeSeatCount +
                            jrebelFloatingTotalSeatCount - jrebelFloatingFreeSeatCount)
                    .put(JSON_KEY_SEATS_JREBEL_FREE, jrebelManagedFreeSeatCount + jrebelFloatingFreeSeatCount)
                    .put(JSON_KEY_SEATS_JREBEL_MANAGED_TOTAL, jrebelManagedTotalSeatCount)
                    .put(JSON_KEY_SEATS_JREBEL_MANAGED_USED, jrebelManagedTotalSeatCount - jrebelManagedFreeSeatCount)
                    .put(JSON_KEY_SEATS_JREBEL_MANAGED_FREE, jrebelManagedFreeSeatCount)
                    .put(JSON_KEY_SEATS_JREBEL_FLOATING_TOTAL, jrebelFloatingTotalSeatCount)
                    .put(JSON_KEY_SEATS_JREBEL_FLOATING_USED, jrebelFloatingTotalSeatCount - jrebelFloatingFreeSeatCount)
                    .put(JSON_KEY_SEATS_JREBEL_FLOATING_FREE, jrebelFloatingFreeSeatCount)
                    .put(JSON_KEY_SEATS_XREBEL_TOTAL, xrebelManagedTotalSeatCount)
                    .put(JSON_KEY_SEATS_XREBEL_USED, xrebelManagedTotalSeatCount - xrebelManagedFreeSeatCount)
                    .put(JSON_KEY_SEATS_XREBEL_FREE, xrebelManagedFreeSeatCount)
        );
    }
}
