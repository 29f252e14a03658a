/*
 * Serves the deprecated JSON endpoints for leases, which work only while the first deprecated-API
 * switch is on. list pages over leases, optionally filtered by creation and update time bounds and
 * by the client's product. listActive returns every active lease, getById returns one lease, and
 * status gathers lease and seat counts for JRebel. Every lease item goes through leaseToJson, so
 * list, listActive and getById share one output shape.
 */
package controllers.api;

import com.avaje.ebean.ExpressionList;
import com.avaje.ebean.Query;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talnolio.licensing.LicenseType;

import java.util.Date;
import java.util.List;

import models.Lease;
import models.License;
import models.Product;
import models.RebelClient;
import models.SeatReservation;

import play.data.DynamicForm;
import play.libs.Json;
import play.mvc.Result;
import play.mvc.With;

@With(ApiAuthentication.class)
public class RestLeases extends DeprecatedRestController {

    public static final String PARAM_OFFSET = "offset";
    private static final String PARAM_LIMIT = "limit";

    private static final String PARAM_PRODUCT = "product";

    public static final String JSON_KEY_ITEMS = "items";

    public static final String JSON_KEY_ID = "id";
    public static final String JSON_KEY_CREATED_AT = "createdAt";
    public static final String JSON_KEY_EXPIRED_AT = "expiredAt";
    /**
     * Carries the same value as expiredAt under a second key, so output has both field names.
     */
    public static final String JSON_KEY_EXPIRED_AT_DEPRECATED = "expired_at";
    public static final String JSON_KEY_TOKEN = "token";
    public static final String JSON_KEY_TOKEN_ID = "id";
    public static final String JSON_KEY_REBEL = "rebel";
    public static final String JSON_KEY_REBEL_ID = "id";
    public static final String JSON_KEY_TOTAL_SEATS_FLOATING_COUNT = "totalSeatsFloatingCount";
    public static final String JSON_KEY_TOTAL_SEATS_MANAGED_COUNT = "totalSeatsManagedCount";
    public static final String JSON_KEY_FREE_SEATS_FLOATING_COUNT = "freeSeatsFloatingCount";
    public static final String JSON_KEY_FREE_SEATS_MANAGED_COUNT = "freeSeatsManagedCount";
    public static final String JSON_KEY_TOTAL_LEASES_COUNT = "totalLeasesCount";
    public static final String JSON_KEY_ACTIVE_FLOATING_LEASES_COUNT = "activeFloatingLeasesCount";
    public static final String JSON_KEY_ACTIVE_MANAGED_LEASES_COUNT = "activeManagedLeasesCount";
    public static final String JSON_KEY_ACTIVE_MANAGED_USERS_COUNT = "activeManagedusersCount";
    public static final String JSON_KEY_PRODUCT = "product";

    public static final String JSON_KEY_MESSAGE = "message";

    @Deprecated
    public static Result list() {
        // Usage is recorded before the switch check, so calls to a disabled endpoint are still
        // recorded.
        recordRestApiUsage("/api/leases");
        if (!isDeprecatedRestApisEnabled()) return deprecatedApiError();
        int offset = 0;
        Integer limit = null;
        Product product = null;
        DynamicForm form = new DynamicForm().bindFromRequest();

        // With no offset, paging starts at the first row; a non-numeric offset or limit returns
        // 400 before any query runs.
        if (form.get(PARAM_OFFSET) != null) {
            try {
                offset = Integer.valueOf(form.get(PARAM_OFFSET));
            } catch (NumberFormatException e) {
                return error(400, "Malformed " + PARAM_OFFSET + ".");
            }
        }

        if (form.get(PARAM_LIMIT) != null) {
            try {
                limit = Integer.valueOf(form.get(PARAM_LIMIT));
            } catch (NumberFormatException e) {
                return error(400, "Malformed " + PARAM_LIMIT + ".");
            }
        }

        // If Product.parse returns null, the product filter below is skipped.
        if (form.get(PARAM_PRODUCT) != null) {
            product = Product.parse(form.get(PARAM_PRODUCT));
        }

        ExpressionList<Lease> expression = Lease.find.where();
        // from and until are millisecond timestamps passed to new Date. from is an inclusive lower
        // bound on created_at and until an inclusive upper bound on updated_at. For example,
        // from=1000&until=5000 keeps leases created at or after 1000 and updated at or before
        // 5000.
        if (form.get("from") != null) {
            try {
                // Long.valueOf throws on non-numeric text, which becomes a 400 naming the bad
                // parameter.
                expression = expression.ge("created_at", new Date(Long.valueOf(form.get("from"))));
            } catch (NumberFormatException e) {
                return error(400, "Incorrect 'from'.");
            }
        }
        if (form.get("until") != null) {
            try {
                expression = expression.le("updated_at", new Date(Long.valueOf(form.get("until"))));
            } catch (NumberFormatException e) {
                return error(400, "Incorrect 'until'.");
            }
        }
        if (product != null) {
            // Filters through the lease's rebel association, matching the stored product name
            // text.
            expression = expression.eq("rebel.product", product.name());
        }
        Query<Lease> query = expression.setFirstRow(offset);
        if (limit != null) {
            query = query.setMaxRows(limit);
        }
        List<Lease> leases = query.findList();

        ObjectNode result = Json.newObject();
        ArrayNode arr = result.putArray(JSON_KEY_ITEMS);
        for (Lease lease : leases) {
            arr.add(leaseToJson(lease));
        }
        return ok(result);
    }

    @Deprecated
    public static Result listActive() {
        recordRestApiUsage("/api/leases/active");
        if (!isDeprecatedRestApisEnabled()) return deprecatedApiError();
        // Returns every active lease in one response, with no offset, limit or filters.
        List<Lease> activeLeases = Lease.findAllActive();

        ObjectNode result = Json.newObject();
        ArrayNode arr = result.putArray(JSON_KEY_ITEMS);
        for (Lease lease : activeLeases) {
            arr.add(leaseToJson(lease));
        }
        return ok(result);
    }

    @Deprecated
    public static Result status() {
        recordRestApiUsage("/api/leases/status");
        if (!isDeprecatedRestApisEnabled()) return deprecatedApiError();
        ObjectNode status = Json.newObject();

        // Floating counts are followed by managed counts; every managed figure is for JRebel only.
        status.put(JSON_KEY_TOTAL_LEASES_COUNT, Lease.getTotalCount());
        status.put(JSON_KEY_ACTIVE_FLOATING_LEASES_COUNT, Lease.getActiveFloatingLeasesCount());

        // Free floating seats are requested for JRebel, while getTotalFloatingSeatsCount takes no
        // product argument.
        status.put(JSON_KEY_FREE_SEATS_FLOATING_COUNT, License.getFreeSeatsCount(com.talnolio.licensing.LicenseType.LS_FLOATING, Product.JRebel));
        status.put(JSON_KEY_TOTAL_SEATS_FLOATING_COUNT, License.getTotalFloatingSeatsCount());

        status.put(JSON_KEY_FREE_SEATS_MANAGED_COUNT, License.getFreeSeatsCount(com.talnolio.licensing.LicenseType.LS_MANAGED, Product.JRebel));
        status.put(JSON_KEY_ACTIVE_MANAGED_LEASES_COUNT, Lease.getActiveManagedLeasesCount(Product.JRebel));
        status.put(JSON_KEY_ACTIVE_MANAGED_USERS_COUNT, SeatReservation.getReservedSeatCount(Product.JRebel));
        status.put(JSON_KEY_TOTAL_SEATS_MANAGED_COUNT, License.getTotalManagedSeatsCount(Product.JRebel));

        return ok(status);
    }

    @Deprecated
    public static Result getById(Long id) {
        recordRestApiUsage("/api/leases/:id");
        if (!isDeprecatedRestApisEnabled()) return deprecatedApiError();
        // A missing id becomes a 404 rather than a null dereference in leaseToJson.
        Lease lease = Lease.find.byId(id);
        if (lease == null) {
            return error(404, "Lease not found.");
        }
        return ok(leaseToJson(lease));
    }

    private static JsonNode leaseToJson(Lease lease) {
        ObjectNode leaseInJson = Json.newObject();
        leaseInJson.put(JSON_KEY_ID, lease.id);
        // Null timestamps are written as JSON null rather than left out, so every item carries the
        // same keys.
        if (lease.getCreatedAt() != null) {
            // The two getTime calls reduce the stored timestamp to the number that is written.
            leaseInJson.put(JSON_KEY_CREATED_AT, lease.getCreatedAt().getTime().getTime());
        } else {
            leaseInJson.putNull(JSON_KEY_CREATED_AT);
        }
        // The lease's update time is reported as its expiry, under both expiredAt and expired_at.
        if (lease.getUpdatedAt() != null) {
            leaseInJson.put(JSON_KEY_EXPIRED_AT, lease.getUpdatedAt().getTime().getTime());
            leaseInJson.put(JSON_KEY_EXPIRED_AT_DEPRECATED, lease.getUpdatedAt().getTime().getTime());
        } else {
            leaseInJson.putNull(JSON_KEY_EXPIRED_AT);
            leaseInJson.putNull(JSON_KEY_EXPIRED_AT_DEPRECATED);
        }
        // Expects the lease to have both a rebel and a token; each one appears as a nested object
        // holding only its id.
        ObjectNode rebelInJson = leaseInJson.putObject(JSON_KEY_REBEL);
        rebelInJson.put(JSON_KEY_REBEL_ID, lease.getRebel().id);
        ObjectNode tokenInJson = leaseInJson.putObject(JSON_KEY_TOKEN);
        tokenInJson.put(JSON_KEY_TOKEN_ID, lease.getToken().id);
        RebelClient rebel = lease.getRebel();
        // product comes from the lease's client, the same field that list filters on.
        leaseInJson.put(JSON_KEY_PRODUCT, rebel.getProduct().name());
        return leaseInJson;
    }
}
