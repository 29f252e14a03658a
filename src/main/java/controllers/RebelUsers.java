/*
 * Serves pages over RebelUser records: the access-group overview, filtered user lists, and block
 * and unblock actions. users() maps the URL path part to a UserView and reads "product" and
 * "groupId" from the query string. A positive groupId selects a group, while zero or a negative
 * value encodes a LicenseType code, and the view then picks the RebelUserService query. Blocking
 * is refused when the monthly revocation limit is reached or the user holds an offline lease.
 * Block and unblock each send a report through Global, record an audit event, and redirect back to
 * the same view. amendBlockedUsers() is a separate bulk SQL step over inactive users.
 */
package controllers;

import com.avaje.ebean.Ebean;
import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.Global;
import com.talnolio.ls.dto.reporting.RebelUserRevokedEvent;
import com.talnolio.ls.dto.reporting.UserUnblocked;
import com.talnolio.ls.security.PermissionRequired;
import com.talnolio.ls.util.UserBlocker;

import java.util.List;

import models.AccessGroup;
import models.EventType;
import models.Lease;
import models.License;
import models.Permission;
import models.Product;
import models.RebelUser;
import models.SeatReservation;
import models.UserUnblockResult;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.data.Form;
import play.mvc.Result;

import services.AuditService;
import services.RebelUserService;

import views.html.accessgroups.AccessGroups;
import views.html.accessgroups.UsersByGroup;
import com.talnolio.ls.dto.RebelUserDto;

public class RebelUsers extends BaseController {
    private static final Logger logger = LoggerFactory.getLogger(RebelUsers.class);
    private static final RebelUserService userService = new RebelUserService();

    /**
     * The user lists: the path part of their URL and which columns they show.
     */
    public enum UserView {
        /**
         * SEATS_ALL has the empty path part and is also the fallback for unknown views.
         */
        SEATS_ALL("", true, false),
        SEATS_ONLINE("online", false, false),
        SEATS_OFFLINE("offline", true, false),
        FLOATING("floating", false, false),
        MANAGED("managed", false, true);

        public final String urlPart;
        public final boolean showOffline;
        public final boolean showActions;

        UserView(String urlPart, boolean showOffline, boolean showActions) {
            this.urlPart = urlPart;
            this.showOffline = showOffline;
            this.showActions = showActions;
        }

        /**
         * Matching uses urlPart.equals(viewStr), so a null or unknown string never matches and
         * falls back to SEATS_ALL.
         */
        public static UserView from(String viewStr) {
            for (UserView view : values()) {
                if (view.urlPart.equals(viewStr)) {
                    return view;
                }
            }
            return SEATS_ALL;
        }
    }

    @PermissionRequired(permission = Permission.VIEW_GROUPS_V2)
    public static Result groups() {
        return ok(
            AccessGroups.render(
                Form.form(AccessGroup.class),
                AccessGroup.allActive(),
                License.isFloatingLicenseUploaded(),
                License.isManagedLicenseUploaded(),
                License.getProductsWithUploadedLicenses()
            )
        );
    }

    @PermissionRequired(permission = Permission.MANAGE_USERS_V2)
    public static Result users(String viewStr) {
        UserView view = UserView.from(viewStr);
        Product product = Product.parse(request().getQueryString("product"));
        Long group = groupIdFromQuery();
        LicenseType licenseType = licenseTypeFromGroup();
        // The FLOATING and MANAGED views override any license type taken from groupId.
        if (view == UserView.FLOATING) {
            licenseType = LicenseType.LS_FLOATING;
        } else if (view == UserView.MANAGED) {
            licenseType = LicenseType.LS_MANAGED;
        }

        List<RebelUserDto> users = listUsers(view, product, group, licenseType);
        List<AccessGroup> groups = allGroupsForView(view);

        return ok(
            UsersByGroup.render(users, groups, group, product, licenseType, view)
        );
    }

    private static List<RebelUserDto> listUsers(UserView view, Product product, Long groupId, LicenseType licenseType) {
        logger.info("getUsers view:{}, product:{}, type:{}, group:{}", view, product, licenseType, groupId);
        // The online and offline views pass false and true as the offline flag. FLOATING and
        // MANAGED use the same query and differ only in the licenseType that users() set.
        switch (view) {
            case SEATS_ALL:
                return userService.findAllSeats(groupId, product, licenseType);
            case SEATS_ONLINE:
                return userService.findSeats(groupId, product, false, licenseType);
            case SEATS_OFFLINE:
                return userService.findSeats(groupId, product, true, licenseType);
            case FLOATING:
                return userService.findLicensedUsers(groupId, product, licenseType);
            case MANAGED:
                return userService.findLicensedUsers(groupId, product, licenseType);
            default:
                throw new IllegalArgumentException("Unknown view type: " + view);
        }
    }

    private static List<AccessGroup> allGroupsForView(UserView view) {
        // The group list offered with the floating and managed views holds only active groups of
        // that license type.
        if (view == UserView.FLOATING) {
            return AccessGroup.allActiveOfType(LicenseType.LS_FLOATING);
        }
        if (view == UserView.MANAGED) {
            return AccessGroup.allActiveOfType(LicenseType.LS_MANAGED);
        }
        return AccessGroup.allActive();
    }

    // Non-positive group ids encode a license type code
    private static LicenseType licenseTypeFromGroup() {
        // groupId=-2 gives fromCode(2) and groupId=0 gives fromCode(0). groupId=5 gives null here
        // and counts as group 5 in groupIdFromQuery().
        Long id = parseQueryLong("groupId");
        if (id != null && id <=0) {
            return LicenseType.fromCode(Math.abs(id.intValue()));
        }
        return null;
    }

    private static Long groupIdFromQuery() {
        Long id = parseQueryLong("groupId");
        if (id != null && id > 0) {
            return id;
        }
        return null;
    }

    private static Long parseQueryLong(String name) {
        String groupId = request().getQueryString(name);
        Long id = null;
        // A missing or blank parameter yields null; non-numeric text makes Long.parseLong throw
        // NumberFormatException.
        if (StringUtils.isNotBlank(groupId)) {
            id = Long.parseLong(groupId);
        }
        return id;
    }

    @PermissionRequired(permission = Permission.MANAGE_USERS_V2)
    public static Result blockUser(long userId, String viewStr) {
        // Both refusal checks run before anything changes: first the monthly limit, then every
        // product for an offline lease.
        if (isRevocationLimitExceeded()) {
            flash("error", "Unable to block user - monthly revocation limit is exceeded.");
            return redirectToUsers(viewStr);
        }

        for (Product product : Product.values()) {
            if (isUserOffline(userId, product)) {
                flash("error", "Unable to block user - user is currently offline.");
                return redirectToUsers(viewStr);
            }
        }

        RebelUser user = RebelUser.get(userId);
        UserBlocker.blockUser(user);

        Global.sendReport(new RebelUserRevokedEvent(user.getEmail()));

        AuditService.record(EventType.REBEL_USER_REMOVAL, getCurrentUser(), user);

        return redirectToUsers(viewStr);
    }

    private static boolean isUserOffline(long userId, Product product) {
        // Follows reservation to its client's id to the active lease; a null at either step means
        // the user is not offline for that product.
        SeatReservation reservation = SeatReservation.findActive(RebelUser.get(userId), product);
        Lease lease = reservation != null ? Lease.findUniqueActiveByRebel(reservation.getRebelClient().id) : null;

        return lease != null && lease.getOffline();
    }

    @PermissionRequired(permission = Permission.MANAGE_USERS_V2)
    public static Result unBlockUser(long userId, String viewStr) {
        RebelUser user = RebelUser.get(userId);

        UserUnblockResult result = UserBlocker.unblockUser(user);
        // On failure the result's description is shown and no report or audit record is made.
        if (result.isError()) {
            flash("error", String.format("Can't activate user: %s.", result.getDescription()));
            return redirectToUsers(viewStr);
        }

        Global.sendReport(new UserUnblocked(user.getEmail()));

        AuditService.record(EventType.REBEL_USER_UNBLOCK, getCurrentUser(), user);

        return redirectToUsers(viewStr);
    }

    private static Result redirectToUsers(String viewStr) {
        return redirect(routes.RebelUsers.users(viewStr));
    }

    private static boolean isRevocationLimitExceeded() {
        int monthlyRevocations = AuditService.countMonthlyRevocations();
        // The limit equals the maximum total managed seats, with a floor of 1. With 20 seats, 20
        // revocations this month refuse the next block. With 0 seats the limit is 1, so one
        // revocation already blocks further ones.
        int maxRevocations = Math.round((float) License.getMaxTotalManagedSeatsCount() * 1);

        if (maxRevocations <= 0) {
            maxRevocations = 1;
        }

        return monthlyRevocations >= maxRevocations;
    }


    public static int amendBlockedUsers() {
        // Stamps deleted_at on every inactive row that lacks it and returns the row count; a
        // repeat run changes nothing new because of the deleted_at is NULL condition.
        int updated = Ebean.createSqlUpdate(
                "UPDATE rebel_user SET deleted_at = CURRENT_TIMESTAMP() WHERE is_active = FALSE   AND deleted_at is NULL ")
                .execute();

        if (updated > 0) {
            logger.info("Amended blocked users: " + updated);
        }

        return updated;
    }
}
