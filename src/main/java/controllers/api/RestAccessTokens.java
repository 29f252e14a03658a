/*
 * Serves the deprecated JSON endpoints for access groups, which work only while the second
 * deprecated-API switch is on. list reads offset, limit and product from the request, pages over
 * groups other than the total-token group, and then drops groups that lack the product. getById
 * loads one group and answers 404 for the total-token group. Both build their output with
 * groupToJson, which flattens a group and its active tokens into one object with per-product seat
 * keys.
 */
package controllers.api;

import com.avaje.ebean.Query;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import models.AccessGroup;
import models.AccessToken;

import play.data.DynamicForm;
import play.libs.Json;
import play.mvc.Result;
import play.mvc.With;

/**
 * AccessTokens REST controller
 *
 */
@With(ApiAuthentication.class)
public class RestAccessTokens extends DeprecatedRestController {

    /**
     * Names of request parameters read by list; the JSON_KEY constants below name fields in the
     * response.
     */
    private static final String PARAM_OFFSET = "offset";
    private static final String PARAM_LIMIT = "limit";

    private static final String PARAM_PRODUCT = "product";

    public static final String JSON_KEY_PRODUCTS = "products";

    public static final String JSON_KEY_ID = "id";
    public static final String JSON_KEY_CREATED_AT = "createdAt";
    public static final String JSON_KEY_NAME = "name";
    public static final String JSON_KEY_CODE = "code";
    public static final String JSON_KEY_EXPIRED = "expired";
    public static final String JSON_KEY_NETMASK = "netmask";
    public static final String JSON_KEY_SEATS = "seats";

    public static final String JSON_KEY_ITEMS = "items";

    public static final String JSON_KEY_ACTIVE_TOKENS_COUNT = "activeAccessTokensCount";
    public static final String JSON_KEY_TOTAL_TOKENS_COUNT = "totalAccessTokensCount";

    @Deprecated
    public static Result list() {
        // Usage is recorded before the switch check, so calls to a disabled endpoint are still
        // recorded.
        recordRestApiUsage("/api/groups");
        if (!isDeprecatedRestApis2Enabled()) return deprecatedApiError();

        int offset = 0;
        Integer limit = null;
        DynamicForm form = new DynamicForm().bindFromRequest();

        // With no offset, paging starts at the first row; a non-numeric value such as "abc"
        // returns 400 before any query runs.
        if (form.get(PARAM_OFFSET) != null) {
            try {
                offset = Integer.valueOf(form.get(PARAM_OFFSET));
            } catch (NumberFormatException e) {
                return error(400, "Malformed " + PARAM_OFFSET + ".");
            }
        }

        // With no limit, setMaxRows is never called and every matching row is returned.
        if (form.get(PARAM_LIMIT) != null) {
            try {
                limit = Integer.valueOf(form.get(PARAM_LIMIT));
            } catch (NumberFormatException e) {
                return error(400, "Malformed " + PARAM_LIMIT + ".");
            }
        }

        String product_p = form.get(PARAM_PRODUCT);

        // isTotalToken false excludes the total-token group, the same group that getById refuses
        // to return.
        Query<AccessGroup> query = AccessGroup.getFind().where().eq("isTotalToken", false).setFirstRow(offset);
        if (limit != null) {
            query = query.setMaxRows(limit);
        }
        List<AccessGroup> groups = query.findList();

        ObjectNode result = Json.newObject();
        ArrayNode groupsInJson = result.putArray(JSON_KEY_ITEMS);

        for (AccessGroup group : groups) {
            // The product filter runs after paging, so a page can hold fewer items than the limit.
            // For example, with limit=10 and three of those ten groups lacking the product, seven
            // items come back.
            if(product_p != null && !group.hasProduct(product_p)) {
                continue;
            }

            groupsInJson.add(groupToJson(group));
        }

        return ok(result);
    }


    @Deprecated
    public static Result getById(Long id) {
        recordRestApiUsage("/api/groups/:id");
        if (!isDeprecatedRestApis2Enabled()) return deprecatedApiError();
        AccessGroup group = AccessGroup.findById(id);
        AccessGroup totalToken = AccessGroup.findTotalTokenGroup();

        // A missing id and the total-token group both produce the same 404.
        if (group == null || group.equals(totalToken)) {
            return error(404, "Token not found.");
        }

        return ok(groupToJson(group));
    }

    private static JsonNode groupToJson(AccessGroup group) {
        ObjectNode groupInJson = Json.newObject();
        groupInJson.put(JSON_KEY_ID, group.id);
        groupInJson.put(JSON_KEY_CREATED_AT, group.getCreatedAt().getTime());
        groupInJson.put(JSON_KEY_NAME, group.getName());
        groupInJson.put(JSON_KEY_CODE, group.getAuthToken());
        groupInJson.put(JSON_KEY_EXPIRED, !group.getIsActive()); // invert boolean
        groupInJson.put(JSON_KEY_NETMASK, group.getSubnetMask());
        putSeatsAndProducts(groupInJson, group.getTokens());
        return groupInJson;
    }

    /**
     * seats-NAME of product -> number of seats in token (managed)
     */
    private static void putSeatsAndProducts(ObjectNode groupInJson, List<AccessToken> tokens) {
        // Only active tokens count. Each adds a key such as seats-jrebel holding its max users, so
        // a later active token for the same product overwrites the earlier value.
        Set<models.Product> products = new HashSet<>();
        for (AccessToken token : tokens) {
            if (token.isActive()) {
                products.add(token.getProduct());
                groupInJson.put(JSON_KEY_SEATS + "-" + token.getProduct().name().toLowerCase(), token.getMaxUsers());
            }
        }
        // Products are written as the set's toString() text rather than as a JSON array, and
        // HashSet gives no fixed order when several products appear.
        groupInJson.put(JSON_KEY_PRODUCTS, products.toString());
    }
}
