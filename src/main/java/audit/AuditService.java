package audit;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.ExpressionList;
import com.avaje.ebean.Page;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import models.Event;
import models.EventType;
import models.KeyedEntity;
import models.LicenseServerUser;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.libs.Json;

/**
 * Writes and reads the audit log (models.Event). services.AuditService hands on to this class.
 */
public class AuditService {
  private static final Logger log = LoggerFactory.getLogger(AuditService.class);

  /**
   * Stores an event with the payload as JSON text; a KeyedEntity payload also gives the
   * referenceId. A null user marks a system event.
   */
  public static void logEvent(EventType type, LicenseServerUser user, Object payload) {
    // Only a KeyedEntity payload gives the event an entity; any other payload, null included,
    // leaves it null.
    KeyedEntity entity = payload instanceof KeyedEntity ? (KeyedEntity) payload : null;
    Event event = new Event(type, toJsonText(payload), user, entity);
    event.save();
  }

  /** Stores the event only when no event of this type was stored since the given time. */
  public static void logEvent(EventType type, LicenseServerUser user, int value, Date since) {
    // The count covers all users, so at most one event of this type is stored per window, whoever
    // triggers it.
    int recent = Ebean.find(Event.class).where().eq("type", type).ge("createdAt", since).findRowCount();
    if (recent == 0) {
      // Stored through the Object overload as a JSON number, e.g. 5 is stored as the text "5".
      logEvent(type, user, Integer.valueOf(value));
    }
  }

  /**
   * Same as logEvent(type, user, payload).
   */
  public static void record(EventType type, LicenseServerUser user, Object payload) {
    logEvent(type, user, payload);
  }

  /**
   * Same as logEvent(type, user, payload).
   */
  public static void logAuditEvent(EventType type, LicenseServerUser user, Object payload) {
    logEvent(type, user, payload);
  }

  /**
   * One page (0-based) of events, newest first. group keeps the event types whose name starts with
   * it (e.g. "LICENSE", "ACCESS_TOKEN"); emailFilter keeps events whose user email contains it.
   */
  public static Page<Event> getEvents(int page, int pageSize, String group, String emailFilter) {
    ExpressionList<Event> query = Ebean.find(Event.class).where();
    if (StringUtils.isNotBlank(group)) {
      List<EventType> types = new ArrayList<EventType>();
      for (EventType type : EventType.values()) {
        // The prefix match is case-insensitive only because group is upper-cased, so " license"
        // still selects every LICENSE type.
        if (type.name().startsWith(group.trim().toUpperCase())) {
          types.add(type);
        }
      }
      query.in("type", types);
    }
    if (StringUtils.isNotBlank(emailFilter)) {
      // ilike matches case-insensitively; a % or _ in the filter acts as a LIKE wildcard.
      query.ilike("user.email", "%" + emailFilter.trim() + "%");
    }
    // Ordering by id after createdAt keeps events with equal times in a fixed order between pages.
    // Fetch-ahead is off, so only the requested page is queried.
    return query.orderBy("createdAt desc, id desc").findPagingList(pageSize).setFetchAhead(false).getPage(page);
  }

  public static List<Event> getRecentEvents(int count) {
    // Same newest-first order as getEvents; count caps the number of rows.
    return Ebean.find(Event.class).orderBy("createdAt desc, id desc").setMaxRows(count).findList();
  }

  /** REBEL_USER_REMOVAL (user block) events of the last 30 days. */
  public static int countMonthlyRevocations() {
    // The window is the last 30 days from now, not the calendar month.
    return Ebean.find(Event.class).where()
        .eq("type", EventType.REBEL_USER_REMOVAL)
        .ge("createdAt", DateUtils.addDays(new Date(), -30))
        .findRowCount();
  }

  /** JSON of the payload; when it cannot be serialized, its toString as a JSON string. */
  private static String toJsonText(Object payload) {
    try {
      return Json.toJson(payload).toString();
    } catch (RuntimeException e) {
      // String.valueOf cannot throw here, so the fallback always gives a quoted JSON string; a
      // null payload is stored as "null".
      log.debug("Audit payload not serializable: {}", e.getMessage());
      return Json.toJson(String.valueOf(payload)).toString();
    }
  }
}
