/*
 * Serves the deprecated JSON endpoints for RebelClient records, which work only while the second
 * deprecated-API switch is on. list narrows clients by recent activity, blocked state and product,
 * and then pages over them. status reports the unique-client count, and getById returns one
 * client. list and getById share rebelClientToJson, where blocked is the inverse of the client's
 * user being active.
 */
package controllers.api;

import com.avaje.ebean.ExpressionList;
import com.avaje.ebean.Query;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Calendar;
import java.util.List;

import models.Product;
import models.RebelClient;

import play.data.DynamicForm;
import play.db.ebean.Transactional;
import play.libs.Json;
import play.mvc.Result;
import play.mvc.With;

/**
 * Rebels REST controller
 *
 */
@With(ApiAuthentication.class)
public class RestRebels extends DeprecatedRestController {

    private static final String PARAM_OFFSET = "offset";
    private static final String PARAM_LIMIT = "limit";
    /**
     * Number of days back from now within which a client must have been last active.
     */
    private static final String PARAM_LAST_ACTIVE_WITHIN_DAYS = "lastActiveWithinDays";
    /**
     * When absent or false, clients whose user is inactive are left out.
     */
    private static final String PARAM_SHOW_BLOCKED = "showBlocked";

    private static final String PARAM_PRODUCT = "product";


    public static final String JSON_KEY_ITEMS = "items";

    public static final String JSON_KEY_ID = "id";
    public static final String JSON_KEY_NAME = "name";
    public static final String JSON_KEY_IP = "ip";
    public static final String JSON_KEY_VERSION = "version";
    public static final String JSON_KEY_JREBEL_CLIENTS_COUNT = "jrebelClientsCount";
    public static final String JSON_KEY_BLOCKED = "blocked";

    public static final String JSON_KEY_PRODUCT = "product";

    @Deprecated
    @Transactional
    public static Result list() {
        // Usage is recorded before the switch check, so calls to a disabled endpoint are still
        // recorded.
        recordRestApiUsage("/api/rebels");
        if (!isDeprecatedRestApis2Enabled()) return deprecatedApiError();
        int offset = 0;
        Integer limit = null;
        Integer lastActiveWithinDays = null;
        boolean showBlocked = false;
        Product product = null;
        DynamicForm form = new DynamicForm().bindFromRequest();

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

        // A non-numeric day count returns 400 before any query runs.
        if (form.get(PARAM_LAST_ACTIVE_WITHIN_DAYS) != null) {
            try {
                lastActiveWithinDays = Integer.valueOf(form.get(PARAM_LAST_ACTIVE_WITHIN_DAYS));
            } catch (NumberFormatException e) {
                return error(400, "Malformed value for argument '" + PARAM_LAST_ACTIVE_WITHIN_DAYS + "'.");
            }
        }

        // parseBoolean treats any text other than "true", in any case, as false, so
        // showBlocked=yes still hides blocked clients.
        if (form.get(PARAM_SHOW_BLOCKED) != null) {
            showBlocked = Boolean.parseBoolean(form.get(PARAM_SHOW_BLOCKED));
        }

        if (form.get(PARAM_PRODUCT) != null) {
            product = Product.parse(form.get(PARAM_PRODUCT));
        }

        ExpressionList<RebelClient> rebels = RebelClient.find.where();
        if (lastActiveWithinDays != null) {
            // The cutoff is now minus the given days in the server's local calendar. With 7 at
            // 15:00 on the 10th, it keeps clients last active at or after 15:00 on the 3rd; a
            // negative value moves the cutoff into the future.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1 * lastActiveWithinDays);
            rebels = rebels.ge("lastActiveAt", cal.getTime());
        }
        // By default, only clients whose user is active are kept, which are the ones output with
        // blocked=false.
        if (!showBlocked) {
            rebels = rebels.eq("rebelUser.active", true);
        }
        if (product != null) {
            rebels = rebels.eq("product", product.name());
        }

        // All filters apply in the query before paging, so each page holds up to limit matching
        // clients.
        Query<RebelClient> query = rebels.setFirstRow(offset);
        if (limit != null) {
            query = query.setMaxRows(limit);
        }

        List<RebelClient> rebelClients = query.findList();
        ObjectNode result = Json.newObject();
        ArrayNode rebelsInJson = result.putArray(JSON_KEY_ITEMS);

        for (RebelClient rebelClient : rebelClients) {
            rebelsInJson.add(rebelClientToJson(rebelClient));
        }

        return ok(result);
    }

    @Deprecated
    public static Result status() {
        recordRestApiUsage("/api/rebels/status");
        if (!isDeprecatedRestApis2Enabled()) return deprecatedApiError();
        ObjectNode status = Json.newObject();
        // A single count is returned, with no list or paging.
        status.put(JSON_KEY_JREBEL_CLIENTS_COUNT, RebelClient.getUniqueRebelsCount());
        return ok(status);
    }

    @Deprecated
    public static Result getById(Long id) {
        recordRestApiUsage("/api/rebels/:id");
        if (!isDeprecatedRestApis2Enabled()) return deprecatedApiError();
        RebelClient rebelClient = RebelClient.find.byId(id);
        if (rebelClient == null) {
            return error(404, "RebelClient not found.");
        }
        return ok(rebelClientToJson(rebelClient));
    }

    private static JsonNode rebelClientToJson(RebelClient rebelClient) {
        ObjectNode rebelClientInJson = Json.newObject();
        rebelClientInJson.put(JSON_KEY_ID, rebelClient.id);
        rebelClientInJson.put(JSON_KEY_NAME, rebelClient.getUsername());
        rebelClientInJson.put(JSON_KEY_IP, rebelClient.getIp());
        // blocked is the negation of the user's active flag, so list's default keeps only clients
        // that output blocked=false.
        rebelClientInJson.put(JSON_KEY_BLOCKED, !rebelClient.getRebelUser().isActive());
        rebelClientInJson.put(JSON_KEY_VERSION, rebelClient.getVersion());
        rebelClientInJson.put(JSON_KEY_PRODUCT, rebelClient.getProduct().name());
        return rebelClientInJson;
    }

}
