package services;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlQuery;
import com.avaje.ebean.SqlRow;
import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.dto.RebelUserDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import models.Product;

/**
 * Lists rebel users with the seats they hold, for the users pages. A null groupId, product or
 * licenseType means "all".
 */
public class RebelUserService {

  private static final String COLUMNS =
      "SELECT ru.id AS user_id, ru.email AS email, ru.is_active AS is_active, ru.last_stats AS last_stats,"
          + " rc.username AS username, rc.ip AS ip, rc.last_active_at AS last_active_at,"
          + " ag.name AS group_name, at.product AS product, ";

  /**
   * offline_until is filled only for offline leases; online leases give null.
   */
  private static final String LEASES = COLUMNS
      + "l.license_type AS license_type, CASE WHEN l.offline THEN l.valid_until END AS offline_until"
      + " FROM lease l"
      + " JOIN rebel_client rc ON rc.id = l.rebel_id"
      + " JOIN rebel_user ru ON ru.id = rc.rebel_user_id"
      + " JOIN access_token at ON at.id = l.token_id"
      + " JOIN access_group ag ON ag.id = at.group_id"
      + " WHERE l.expired = false";

  /**
   * Reservations have no lease, so the type comes from the group and offline_until is always null.
   */
  private static final String RESERVATIONS = COLUMNS
      + "ag.license_type AS license_type, CAST(NULL AS TIMESTAMP) AS offline_until"
      + " FROM seat_reservation sr"
      + " JOIN rebel_client rc ON rc.id = sr.rebel_client_id"
      + " JOIN rebel_user ru ON ru.id = rc.rebel_user_id"
      + " JOIN access_token at ON at.id = sr.access_token_id"
      + " JOIN access_group ag ON ag.id = at.group_id"
      + " WHERE sr.is_active = true";

  /** Blocked users have no seats left; they are listed by the group their clients last used. */
  private static final String BLOCKED = COLUMNS
      + "ag.license_type AS license_type, CAST(NULL AS TIMESTAMP) AS offline_until"
      + " FROM rebel_client rc"
      + " JOIN rebel_user ru ON ru.id = rc.rebel_user_id"
      + " JOIN access_token at ON at.id = rc.last_token_id"
      + " JOIN access_group ag ON ag.id = at.group_id"
      + " WHERE ru.is_active = false AND ag.is_deleted = false";

  /** Users with active leases, online and offline. */
  public List<RebelUserDto> findAllSeats(Long groupId, Product product, LicenseType licenseType) {
    Map<Long, RebelUserDto> users = new LinkedHashMap<Long, RebelUserDto>();
    // A null offline adds no offline filter, so online and offline leases are both listed.
    collect(users, LEASES, "l.license_type", groupId, product, licenseType, null, false);
    return new ArrayList<RebelUserDto>(users.values());
  }

  /** Users with active offline leases (offline true) or online leases (offline false). */
  public List<RebelUserDto> findSeats(Long groupId, Product product, boolean offline, LicenseType licenseType) {
    Map<Long, RebelUserDto> users = new LinkedHashMap<Long, RebelUserDto>();
    collect(users, LEASES, "l.license_type", groupId, product, licenseType, offline, false);
    return new ArrayList<RebelUserDto>(users.values());
  }

  /**
   * Managed users hold an active seat reservation, floating users an active floating lease; blocked
   * users of such groups are listed too, so they can be unblocked.
   */
  public List<RebelUserDto> findLicensedUsers(Long groupId, Product product, LicenseType licenseType) {
    // Insertion order is kept, so blocked users not already listed appear after the licensed ones.
    Map<Long, RebelUserDto> users = new LinkedHashMap<Long, RebelUserDto>();
    // Only LS_MANAGED reads reservations; every other type, and a null type, reads leases.
    if (licenseType == LicenseType.LS_MANAGED) {
      collect(users, RESERVATIONS, "ag.license_type", groupId, product, licenseType, null, false);
    } else {
      collect(users, LEASES, "l.license_type", groupId, product, licenseType, null, false);
    }
    // Blocked rows are added last with distinctSeats true, so a group and product already shown is
    // not repeated.
    collect(users, BLOCKED, "ag.license_type", groupId, product, licenseType, null, true);
    return new ArrayList<RebelUserDto>(users.values());
  }

  private void collect(Map<Long, RebelUserDto> users, String select, String typeColumn, Long groupId,
      Product product, LicenseType licenseType, Boolean offline, boolean distinctSeats) {
    StringBuilder sql = new StringBuilder(select);
    Map<String, Object> params = new HashMap<String, Object>();
    if (groupId != null) {
      sql.append(" AND ag.id = :groupId");
      params.put("groupId", groupId);
    }
    if (product != null) {
      sql.append(" AND at.product = :product");
      params.put("product", product.name());
    }
    if (licenseType != null) {
      // The filter column must exist in the given select; l.license_type is joined only in LEASES.
      sql.append(" AND ").append(typeColumn).append(" = :licenseType");
      params.put("licenseType", licenseType.getCode());
    }
    if (offline != null) {
      // Only valid with LEASES, the one select that joins lease as l.
      sql.append(" AND l.offline = :offline");
      params.put("offline", offline);
    }
    // Newest client first within each user makes a user's first row their most recent client;
    // never-active clients sort last.
    sql.append(" ORDER BY ru.email, ru.id, rc.last_active_at DESC NULLS LAST");

    SqlQuery query = Ebean.createSqlQuery(sql.toString());
    for (Map.Entry<String, Object> param : params.entrySet()) {
      query.setParameter(param.getKey(), param.getValue());
    }
    for (SqlRow row : query.findList()) {
      Long userId = row.getLong("user_id");
      RebelUserDto user = users.get(userId);
      // Email, username, ip and activity come from the first row only. A null is_active counts as
      // blocked. last_stats is in seconds, so 90 becomes 90000 ms.
      if (user == null) {
        // The first row of a user comes from the client active last.
        user = new RebelUserDto(userId, row.getString("email"), row.getString("username"),
            !Boolean.TRUE.equals(row.getBoolean("is_active")), row.getString("ip"),
            row.getTimestamp("last_active_at"), TimeUnit.SECONDS.toMillis(row.getLong("last_stats")));
        users.put(userId, user);
      }
      String group = row.getString("group_name");
      Product seatProduct = Product.parse(row.getString("product"));
      // Lease and reservation rows each add a seat, even when group and product repeat.
      if (distinctSeats && hasSeat(user, group, seatProduct)) {
        continue;
      }
      user.addLease(group, seatProduct, LicenseType.fromCode(row.getInteger("license_type")),
          row.getTimestamp("offline_until"));
    }
  }

  private static boolean hasSeat(RebelUserDto user, String group, Product product) {
    for (RebelUserDto.LeaseInfo lease : user.leases) {
      // A null group matches only a lease whose group is also null.
      if (product == lease.getProduct() && (group == null ? lease.getGroup() == null : group.equals(lease.getGroup()))) {
        return true;
      }
    }
    return false;
  }
}
