/*
 * Serves the lease endpoints through which a client obtains, renews, releases and validates a
 * license seat, and also takes usage statistics and handles reactivation cleanup. Every action
 * takes the calling RebelClient and AccessToken from RebelAuthAction. Floating and managed license
 * types follow different paths, and managed seats also go through SeatReservation records handled
 * by SeatReservationService. create is the main path: it runs email and reservation checks,
 * removes duplicate leases and checks seat counts with canAcquireSeat or isWithinSeatLimit. It
 * then prepares an online or offline lease and either saves a new lease under a class-wide lock or
 * rewrites the existing rows with SQL. Per-request state goes through Http.Context args, where the
 * lease id is stored and the defined user id is read.
 */
package controllers;

import static com.talnolio.licensing.LicenseType.LS_FLOATING;
import static com.talnolio.licensing.LicenseType.LS_MANAGED;

import audit.AuditService;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlUpdate;
import com.avaje.ebean.TxIsolation;
import com.avaje.ebean.TxScope;
import com.fasterxml.jackson.databind.JsonNode;
import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.AppConfig;
import com.talnolio.ls.Global;
import com.talnolio.ls.dto.json.SimpleJsonResponse;
import com.talnolio.ls.dto.json.ValidateConnectionDto;
import com.talnolio.ls.dto.reporting.NewRebelClientConfirmedEvent;
import com.talnolio.ls.dto.reporting.OfflineSeatAcquiredEvent;
import com.talnolio.ls.dto.reporting.SeatAcquiredEvent;
import com.talnolio.ls.license.ClientState;
import com.talnolio.ls.security.RebelAuthAction;
import com.talnolio.ls.service.SeatsExhaustedMailService;
import com.talnolio.ls.util.CalendarUtils;
import com.talnolio.ls.util.IpAddresses;
import com.talnolio.ls.util.SeatReservationService;
import com.talnolio.ls.util.StopWatchUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import models.AccessToken;
import models.EventType;
import models.Lease;
import models.License;
import models.Product;
import models.RebelClient;
import models.RebelUser;
import models.SeatReservation;
import models.Statistics;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.StopWatch;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.data.DynamicForm;
import play.data.Form;
import play.db.ebean.Transactional;
import play.libs.Json;
import play.mvc.Http;
import play.mvc.Result;
import play.mvc.With;

/**
 * RebelAuthAction runs around every action here, and most methods use the client and token it
 * provides without null checks, so they expect it to have set both.
 */
@With(RebelAuthAction.class)
public class Leases extends JsonController {

  private static final Logger LOG = LoggerFactory.getLogger(Leases.class);

  // POST/PUT request parameters
  public static final String REQUEST_PARAM_USERNAME = "username";
  public static final String REQUEST_PARAM_INSTALLATION_GUID = "guid";
  private static final String OLD_GUID_PARAM = "oldGuid";
  public static final String REQUEST_PARAM_CLIENT_TIME = "clientTime";
  public static final String REQUEST_PARAM_TOKEN = "token";
  private static final String DURATION_PARAM = "duration";
  private static final String REDEPLOYS_PARAM = "redeploys";
  private static final String RANDOMNESS_PARAM = "randomness";
  private static final String OFFLINE_PARAM = "offline";
  private static final String OFFLINE_DAYS_PARAM = "offlineDays";
  public static final String REQUEST_PARAM_REBEL_VERSION = "rebelVersion";
  public static final String REQUEST_PARAM_DEFINED_USER_ID = "definedUserId";
  public static final String REQUEST_PARAM_SIGNATURE = "signature";
  public static final String REQUEST_PARAM_PRODUCT = "product";


  // http context params
  public static final String HTTP_CONTEXT_PARAM_REBEL = "rebel";
  public static final String HTTP_CONTEXT_PARAM_TOKEN = "token";
  public static final String HTTP_CONTEXT_PARAM_LEASE_ID = "lease_id";
  public static final String HTTP_CONTEXT_PARAM_DEFINED_USER_ID = "definedUserId";

  /**
   * Lists every active lease of the calling client as JSON, whatever token it was created with.
   */
  public static Result all() {
    List<Lease> leases = Lease.findAllActiveByRebel(RebelAuthAction.currentRebelClient().id);
    return ok(Json.toJson(leases));
  }

  /**
   * Hands out or renews a lease for the calling client and token, running the whole action inside
   * a database transaction.
   */
  @Transactional
  public static Result create() {
    final StopWatch stopWatch = new StopWatch();
    stopWatch.start();

    final String clientIp = IpAddresses.getClientIp(request().remoteAddress());
    LOG.debug("Incoming request for lease create from {}", clientIp);

    final RebelClient rebelClient = RebelAuthAction.currentRebelClient();
    // Reloads the client from the database so the state and user checks below use stored values,
    // not possibly stale in-memory ones.
    rebelClient.refresh();
    final AccessToken token = RebelAuthAction.currentAccessToken();

    final Lease existingLease =
          Lease.findUniqueActiveByRebelClientAndAccessToken(rebelClient.id, token.id);
    // Captured before the lease object is re-prepared further down; this saved value, not the new
    // one, decides whether the SQL update for an existing lease rewrites the validity columns.
    final Calendar validUntil = existingLease == null ? null : existingLease.getValidUntil();
    LicenseType licenseType = token.getLicenseType();
    // Only managed licenses can fail here: a defined user id that differs from the client's email
    // is refused when that user already holds an active reservation for the product.
    SimpleJsonResponse errorResp = emailMismatchResponse(rebelClient, licenseType);
    if (errorResp != null) {
      return ok(errorResp.toJson());
    }
    Lease existingManagedLease = null;
    final RebelUser rebelUser = rebelClient.getRebelUser();
    SeatReservation seatReservation = SeatReservation.findActive(rebelUser, token.getProduct());
    // A reservation belongs to the user rather than to this client, so the lease looked up is the
    // one held by the reservation's client; it may be another machine of the same user, and it is
    // deleted once this request has reserved the seat.
    if (seatReservation != null) {
      LOG.debug("Seat reservation exists for {} ",  rebelUser.getEmail());
      existingManagedLease = Lease.findUniqueActiveByRebel(seatReservation.getRebelClient().id);
    }


    // Stored before any early return, so the lease id is in the context args even when the request
    // is refused below.
    rememberLeaseId(existingLease);

    // A floating request is refused while the user is active and holds a managed seat reservation
    // for this product.
    if (isFloatingSeatReserved(rebelClient, seatReservation, licenseType)) {
      LOG.info("Create lease failed: rebel user emails dont match: '{}', ip: {}",
            rebelClient, clientIp);
      return ok(SimpleJsonResponse.getRebelUserEmailsDontMatchResponse("").toJson());
    }

    if (LS_MANAGED.equals(licenseType)) {
      // The user's reservation was made with a different token, so the client is pointed to the
      // reservation's access URL instead of getting a lease.
      if (hasTokenMismatch(token, seatReservation)) {
        LOG.info("is using another token while creating lease");
        return ok(SimpleJsonResponse.getRebelUserGroupChangedResponse(seatReservation.getAccessUrl()).toJson());
      }
    }

    // sanity check: there should not be MULTIPLE active unique leases
    List<Lease> activeLeases = Lease.findAllActiveByRebel(rebelClient.id);
    // Keeps at most the one lease found for this token; any other active lease of this client,
    // including ones for other tokens, is deleted, and when existingLease is null every active
    // lease of the client is removed.
    for (Lease activeLease : activeLeases) {
      if (!activeLease.equals(existingLease)) {
        LOG.debug("Will delete a non-unique active lease discovered by Leases#create (id = {})", activeLease.id);
        Lease.deleteLease(activeLease);
      }
    }

    final boolean isNewLease = (existingLease == null);
    // Bound once; this form supplies clientTime, offline, offlineDays and randomness for the rest
    // of the method.
    final DynamicForm requestData = Form.form().bindFromRequest();
    Lease lease = existingLease;
    if (isNewLease) {
      // Seat counts are checked only for a new lease; a reused lease goes through
      // isWithinSeatLimit instead.
      if (!canAcquireSeat(rebelClient, token, seatReservation)) {
        LOG.info("Refusing to give out new lease - no free seats! " +
            "(email = {}; os_username = {}; ip = {};)", rebelUser.getEmail(), rebelClient.getUsername(), clientIp);
        return ok(SimpleJsonResponse.getSeatsExhaustedResponse().toJson());
      }

      lease = new Lease();
      // clientTime is required for a new lease and must parse as a long. The stored value is
      // client clock minus server clock in milliseconds: a client time of 1000500 against a server
      // time of 1000000 gives 500.
      long timeDifference = Long.parseLong(requestData.get(REQUEST_PARAM_CLIENT_TIME))
        - System.currentTimeMillis();
      lease.setTimeDifference(timeDifference);
      lease.setRebel(rebelClient);
      lease.setToken(token);
      lease.setLicenseType(licenseType.getCode());
    } else { // re-using an existing lease
      // May delete this lease when more leases are active than seats exist, and the client then
      // gets the seats-exhausted answer.
      if (!isWithinSeatLimit(lease)) {
        return ok(SimpleJsonResponse.getSeatsExhaustedResponse().toJson());
      }

      LOG.debug("Re-using existing lease (id = {})", lease.id);
    }

    // update the lease as not-expired
    final Calendar now = Calendar.getInstance();
    lease.setUpdatedAt(now);

    // Sets the activity time directly with SQL, for this client's row only.
    final SqlUpdate leaseUpdate = Ebean
        .createSqlUpdate("UPDATE rebel_client SET last_active_at = :lastActiveAt WHERE id = :rebelId")
        .setParameter("lastActiveAt", now.getTime()).setParameter("rebelId", rebelClient.id);

    leaseUpdate.execute();

    // Only the presence of the offline parameter is checked, not its value.
    final boolean isOfflineLease = requestData.get(OFFLINE_PARAM) != null;
    // Stays 1 when offlineDays is missing or not an integer, because the parse error is swallowed:
    // "7" gives 7, while "7d" leaves 1.
    int offlineDays = 1;
    if (isOfflineLease) {
      // The server-wide setting is checked before the day count is read, so a forbidden offline
      // request never reaches prepareOfflineLease.
      if (AppConfig.isOfflineLeaseForbidden()) {
        LOG.info("Refusing to give out an offline lease - offline leases are forbidden for this server! ip = {}", clientIp);
        return ok(SimpleJsonResponse.getOfflineLeaseForbiddenResponse().toJson());
      }

      final String days = requestData.get(OFFLINE_DAYS_PARAM);
      if (days != null) {
        try {
          offlineDays = Integer.valueOf(days);
        } catch (NumberFormatException e) {}
      }

      lease.prepareOfflineLease(offlineDays);
    } else {
      lease.prepareOnlineLease();
    }

    if (LS_MANAGED.equals(licenseType)) {
      // Reserves the seat with true for deactivateOther, and a non-SUCCESS result goes back to the
      // client unchanged. After success, the lease held by the reservation's client is deleted
      // unless it is this very lease.
      final SimpleJsonResponse reserveSeatResponse = reserveSeat(true);
      if (!reserveSeatResponse.statusCode.equals("SUCCESS")) {
        return ok(reserveSeatResponse.toJson());
      } else if (existingManagedLease != null && !existingManagedLease.equals(lease)) {
        Lease.deleteLease(existingManagedLease);
      }
    }


    // Must run before updateState below, because it only fires while this client is not yet
    // CONFIRMED and its user has more than one client.
    if (hasOtherActiveClients(rebelClient)) {
      NewRebelClientConfirmedEvent newRebelClientConfirmedEvent =
          new NewRebelClientConfirmedEvent(rebelUser.getEmail(), rebelClient);
      Global.sendReport(newRebelClientConfirmedEvent);
    }

    // Runs for new and reused leases alike, after the report check above.
    rebelClient.updateState(ClientState.CONFIRMED);

    boolean isConcurrentLeaseRequest = false;
    // The lock is on the class object, so it serializes new-lease creation only among threads of
    // this JVM.
    if (isNewLease) {
      // synchronized block around Lease creation
      synchronized (Leases.class) {
        // Reads with READ_UNCOMMITTED so that a lease inserted by a concurrent request for the
        // same client and token, but not yet committed, is found. If one is returned it is reused
        // and this unsaved lease is dropped.
        final Lease newActiveLease = Ebean.execute(TxScope.supports()
            .setIsolation(TxIsolation.READ_UNCOMMITTED), new LeaseLookupCallable(rebelClient.id, token.id));

        if (newActiveLease != null) {
          logConcurrentLeaseRequest(rebelClient, token, lease, newActiveLease);
          isConcurrentLeaseRequest = true;
          lease = newActiveLease;
        } else {
          // == Creating and saving a new lease
          lease.save();

          // == Seats acquired reporting
          if (isOfflineLease) {
            // Offline leases are reported with their day count for either license type; new online
            // managed leases send no seat-acquired report here.
            Global.sendReport(new OfflineSeatAcquiredEvent(lease, offlineDays));
          } else if (LS_FLOATING.equals(licenseType)){
            Global.sendReport(new SeatAcquiredEvent(lease));
          }
        }
      }
    } else {
      // --- Updating an existing lease
      String sql = "UPDATE lease SET updated_at = :updatedAt";
      // Validity columns are rewritten only when the old lease had no end, the request is offline,
      // or the old end has passed; an online renewal of a still-valid lease only touches
      // updated_at.
      if (validUntil == null || isOfflineLease || validUntil.before(now)) {
        sql += ", offline = :offline, valid_from = :validFrom, valid_until = :validUntil";
      }
      // Matches every non-expired lease of this client, not just this lease's id.
      sql += " WHERE expired = 0 AND rebel_id = :rebelId";
      final SqlUpdate update = Ebean
          .createSqlUpdate(sql)
          .setParameter("updatedAt", CalendarUtils.toDate(lease.getUpdatedAt()))
          .setParameter("offline", lease.getOffline())
          .setParameter("validFrom", CalendarUtils.toDate(lease.getValidFrom()))
          .setParameter("validUntil", CalendarUtils.toDate(lease.getValidUntil()))
          .setParameter("rebelId", rebelClient.id);

      update.execute();
    }

    // The client's randomness parameter, possibly null, is passed unchanged to the JSON builder.
    final JsonNode leaseJson = lease.toLeaseCreateJson(requestData.get(RANDOMNESS_PARAM));

    stopWatch.stop();

    if (isNewLease) {
      if (isConcurrentLeaseRequest) {
        LOG.info("Leases#create is re-using an existing lease (concurrent request) for {} " +
              "(id = {}; email = {}; os_username = {}; ip = {}; offline = {}; time spent = {} ms)",
                rebelClient.getProduct(), lease.id, rebelUser.getEmail(), rebelClient.getUsername(), clientIp, isOfflineLease, stopWatch.getTime());
      } else {
        LOG.info("Giving out a new lease for {} " +
              "(id = {}; email = {}; os_username = {}; ip = {}; offline = {}; time spent = {} ms)",
                rebelClient.getProduct(), lease.id, rebelUser.getEmail(), rebelClient.getUsername(), clientIp, isOfflineLease, stopWatch.getTime());
      }
    } else {
      LOG.info("Leases#create is re-using an existing lease for {} " +
           "(id = {}; email = {}; os_username = {}; ip = {}; offline = {}; time spent = {} ms)",
              rebelClient.getProduct(), lease.id, rebelUser.getEmail(), rebelClient.getUsername(), clientIp, isOfflineLease, stopWatch.getTime());
    }

    return ok(leaseJson);
  }

  /**
   * The warning holds the ids and the absolute gap between the two creation times, e.g. 1500 and
   * 1200 ms give 300; the full lease objects are written only at debug level.
   */
  private static void logConcurrentLeaseRequest(RebelClient rebelClient, AccessToken token, Lease aNewLease,
      Lease newActiveLease) {
    if (LOG.isWarnEnabled()) {
      StringBuilder sb = new StringBuilder(512);
      sb.append("Concurrent lease request by rebel.id=").append(rebelClient.id)
        .append(", token.id=").append(token.id);

      long createTimeDiff = Math.abs(newActiveLease.getCreatedAt().getTimeInMillis()
          - aNewLease.getCreatedAt().getTimeInMillis());
      sb.append("; Lease creation time difference (abs ms)=").append(createTimeDiff);

      LOG.warn(sb.toString());
    }

    if (LOG.isDebugEnabled()) {
      StringBuilder sb = new StringBuilder(512);
      sb.append("Concurrent lease request:")
          .append("\nthis lease:").append(aNewLease)
          .append("\nthe other lease: ").append(newActiveLease);

      LOG.debug(sb.toString());
    }
  }

  /**
   * Decides whether this token may take a new seat, checking in order that the token is active,
   * that the product has free seats for this license type, and that the token still has unused
   * seats. A refusal at either seat check records a NO_MORE_SEATS audit event. A non-null
   * reservation counts as already holding a seat, which only matters for managed licenses in
   * isSeatAvailable.
   */
  private static boolean canAcquireSeat(RebelClient currentRequester, AccessToken currentToken, SeatReservation reservedSeat) {
    if (!currentToken.isActive()) {
      LOG.info("Refused {} lease acquire request: Disabled access for product (token disabled)! (requester ip = {}, os-username = {})",
              currentToken.getProduct(), currentRequester.getIp(), currentRequester.getUsername());
      return false;
    }

    boolean alreadyHasSeat = reservedSeat != null;
    LicenseType type = currentToken.getLicenseType();

    int freeSeats = License.getFreeSeatsCount(type, currentToken.getProduct());
    StopWatch sw = StopWatchUtil.startWatch();
    // Users who already hold a reservation do not trigger seat-exhaustion mail.
    if (! alreadyHasSeat) {
      maybeSendSeatsExhaustedNotification(type, freeSeats, currentToken.getProduct());
    }
    // Logged only when the notification step took 40 ms or more.
    logElapsedIfSlow(40, sw, "maybeSendSeatsExhaustedNotification took {} ms");

    if (! isSeatAvailable(type, alreadyHasSeat, freeSeats)) {
      LOG.info("Refused {} lease acquire request: seats exhausted! (requester ip = {}, os-username = {})",
              currentToken.getProduct(), currentRequester.getIp(), currentRequester.getUsername());
      addNoMoreSeatsEvent(type, currentToken.getProduct());
      return false;
    }

    if (! isSeatAvailable(type, alreadyHasSeat, currentToken.countUnusedSeats())) {
      LOG.info("Refused {} lease acquire request: seats for token {} exhausted!  (requester ip = {}, os-username = {})",
              currentToken.getProduct(), currentToken.getName(), currentRequester.getIp(), currentRequester.getUsername());
      addNoMoreSeatsEvent(type, currentToken.getProduct());
      return false;
    }

    return true;
  }

  private static void maybeSendSeatsExhaustedNotification(LicenseType type, int freeSeats, Product product) {
    int totalSeats = License.getTotalSeatsCount(type, product);
    SeatsExhaustedMailService.sendSeatsExhaustedSoonNotification(product, freeSeats, totalSeats);
    // The soon-exhausted notice is passed both counts on every call. A freeSeats value of 1 or
    // less also sends the exhausted mail: at 1 this request takes the last seat, and below that
    // none is left.
    if (freeSeats <= 1) {
      SeatsExhaustedMailService.sendSeatsExhaustedMail(product);
    }
  }

  private static void addNoMoreSeatsEvent(LicenseType type, Product product){
    StopWatch sw = StopWatchUtil.startWatch();
    // Records the product's total seat count with a timestamp one hour before now, and logs when
    // this took 20 ms or more.
    AuditService.logEvent(EventType.NO_MORE_SEATS, getCurrentUser(), License.getTotalSeatsCount(type, product),
          DateTime.now().minusHours(1).toDate());
    logElapsedIfSlow(20, sw, "addNoMoreSeatsEvent took {} ms");
  }

  /**
   * Reserves a managed seat with false for deactivateOther, unlike the calls from create and
   * validateConnection.
   */
  @Transactional
  public static Result reserveManagedSeat(){
    return ok(reserveSeat(false).toJson());
  }

  private static SimpleJsonResponse reserveSeat(boolean deactivateOther) {
    LOG.debug("Incoming request for reserve seat. should reserve? = {}", deactivateOther);
    return SeatReservationService.reserveSeat(deactivateOther, RebelAuthAction.currentAccessToken(),
          RebelAuthAction.currentRebelClient());
  }

  /**
   * A floating license needs a count above zero. A managed license with a reservation passes at
   * zero: freeSeats 0 with a reservation is available, without one it is not, and a negative count
   * always fails. Any other license type gives false.
   */
  private static boolean isSeatAvailable(LicenseType type, boolean alreadyHasSeat, int seatCount){
    boolean result = false;
      switch (type) {
        case LS_FLOATING:
          result =  seatCount > 0;
          break;
        case LS_MANAGED:
          result =  alreadyHasSeat ? seatCount >= 0 : seatCount > 0;
          break;
      }
    return result;
  }

  /**
   * Renews a lease by id. Only an active lease of the calling client qualifies, and the seat limit
   * is rechecked, which can delete the lease. The SQL then touches every non-expired lease of the
   * client and sets the offline flag only when that parameter is sent.
   */
  public static Result update(Long leaseId) {
    final StopWatch stopWatch = new StopWatch();
    stopWatch.start();

    final String clientIp = IpAddresses.getClientIp(request().remoteAddress());
    LOG.debug("Incoming request for lease update " + clientIp);

    final RebelClient rebelClient = RebelAuthAction.currentRebelClient();
    rebelClient.refresh();

    Lease lease = Lease.findActiveByIdAndRebel(leaseId, rebelClient.id);
    if (lease == null) {
      LOG.info("Unable to update, lease expired (leaseId = {}; ip =  {})", leaseId, clientIp);
      return ok(SimpleJsonResponse.getLeaseExpiredResponse().toJson());
    }

    if (!isWithinSeatLimit(lease)) {
      return ok(SimpleJsonResponse.getSeatsExhaustedResponse().toJson());
    }

    rememberLeaseId(lease);
    final DynamicForm requestData = Form.form().bindFromRequest();
    final Date now = new Date();
    final String offline = requestData.get(OFFLINE_PARAM);
    if (offline != null) { // offline flag given
      final SqlUpdate update = Ebean
          .createSqlUpdate("UPDATE lease SET updated_at = :updatedAt, offline = :offline WHERE expired = 0 AND rebel_id = :rebelId")
          .setParameter("updatedAt", now).setParameter("offline", Boolean.valueOf(offline)).setParameter("rebelId", rebelClient.id);

      update.execute();
    } else {
      final SqlUpdate update = Ebean
          .createSqlUpdate("UPDATE lease SET updated_at = :updatedAt WHERE expired = 0 AND rebel_id = :rebelId")
          .setParameter("updatedAt", now)
          .setParameter("rebelId", rebelClient.id);

      update.execute();
    }

    final JsonNode leaseJson = lease.toLeaseUpdateJson();

    stopWatch.stop();
    LOG.debug("Updated a lease (lease.id = {}; ip = {}; time spent = {} ms)", leaseId, clientIp, stopWatch.getTime());

    return ok(leaseJson);
  }

  /**
   * Removes an active lease of the calling client by id; an unknown or expired id gives 404.
   */
  public static Result delete(Long leaseId) {
    final String clientIp = IpAddresses.getClientIp(request().remoteAddress());
    LOG.debug("Incoming request for deleting lease (id={}) from address {}", leaseId, clientIp);
    final RebelClient rebelClient = RebelAuthAction.currentRebelClient();
    rebelClient.refresh();

    Lease lease = Lease.findActiveByIdAndRebel(leaseId, rebelClient.id);
    // Runs before the null check, which is harmless because rememberLeaseId ignores null.
    rememberLeaseId(lease);

    if (lease == null) {
      LOG.info("Unable to delete, lease expired (leaseId = {}; ip =  {})", leaseId, clientIp);
      return error(404, "License lease expired.", "Lease not found. It might have expired.");
    }

    Lease.deleteLease(lease);

    return ok(SimpleJsonResponse.getSuccessResponse().toJson());
  }

  /**
   * Saves usage statistics for the calling client and token. redeploys is required: a missing or
   * non-numeric value makes parseLong throw NumberFormatException, which is answered with 400, as
   * is a non-numeric duration. A blank duration gets the default from resolveLeaseDuration.
   */
  public static Result submitStatistics() {
    final String clientIp = IpAddresses.getClientIp(request().remoteAddress());
    LOG.info("Incoming usage statistics from " + clientIp);

    final RebelClient client = RebelAuthAction.currentRebelClient();
    client.refresh();

    final AccessToken token = RebelAuthAction.currentAccessToken();

    final Lease existingLease =
        Lease.findUniqueActiveByRebelClientAndAccessToken(client.getId(), token.getId());
    // Only records the lease id; statistics are saved even when no lease exists.
    rememberLeaseId(existingLease);

    final DynamicForm requestData = Form.form().bindFromRequest();

    final Statistics stats = new Statistics();
    try {
      stats.setRedeploys(Long.parseLong(requestData.get(REDEPLOYS_PARAM)));
      stats.setDuration(resolveLeaseDuration(parseLongParam(requestData, DURATION_PARAM)));
    } catch (NumberFormatException e) {
      LOG.info("Unable to submit statistics, Malformed redeploys or duration (Rebel = {}; ip =  {})", client, clientIp);
      return error(400, "Statistics not updated.", "Malformed redeploys or duration.");
    }
    stats.setRebel(client);
    stats.setToken(RebelAuthAction.currentAccessToken());
    stats.save();

    return ok(SimpleJsonResponse.getSuccessResponse().toJson());
  }

  /**
   * Blank or missing text gives null; any other text must be a valid long or NumberFormatException
   * reaches the caller.
   */
  private static Long parseLongParam(DynamicForm requestData, String key) {
    final String value = requestData.get(key);
    return StringUtils.isBlank(value) ? null : Long.parseLong(value);
  }

  /**
   * Validates a client's connection and may move it to another user. Managed tokens then need a
   * free seat and a successful reservation. A floating request by a user with a reservation is
   * refused, while a token that differs from the reservation's token is written into the
   * reservation instead of being refused.
   */
  public static Result validateConnection() {
    LOG.debug("Connection validation request from " + Http.Context.current().request().remoteAddress());
    final AccessToken token = RebelAuthAction.currentAccessToken();
    RebelClient rebelClient = RebelAuthAction.currentRebelClient();
    String definedUserId = currentDefinedUserId();
    boolean rebelClientIsActive = rebelClient.getRebelUser().isActive();
    LOG.debug("rebel user is blocked? " + !rebelClientIsActive);

    String email = rebelClient.getRebelUser().getEmail();

    if (definedUserId != null && !definedUserId.equals(email)) {
      LOG.debug("different email");
      // A new active user row is created each time the ids differ; no existing user with that
      // email is looked up here. If the old user had at most one client, its reservation for this
      // product is deactivated before the client is moved.
      final RebelUser rebelUser = new RebelUser();
      rebelUser.setEmail(definedUserId);
      rebelUser.setCreatedAt(new Date());
      rebelUser.setActive(true);
      rebelUser.save();
      if (RebelUser.findClientCount(rebelClient.getRebelUser().getId()) <= 1) {
        LOG.info("Freeing up seat taken by {} as there is only one client", rebelClient.getRebelUser());

        SeatReservation seatReservation = SeatReservation.findActive(rebelClient.getRebelUser(), token.getProduct());
        if (seatReservation != null) {
          seatReservation.deactivate();
        }
      }
      rebelClient.setRebelUser(rebelUser);
      rebelClient.save();
    }

    // Looked up after the possible move, so it belongs to the client's current user.
    SeatReservation activeSeatReservation = SeatReservation.findActive(rebelClient.getRebelUser(), token.getProduct());
    LicenseType licenseType = token.getLicenseType();
    if (LicenseType.LS_MANAGED.equals(licenseType)) {
      boolean canAcquireSeat = canAcquireSeat(rebelClient, token, activeSeatReservation);
      if (canAcquireSeat) {
        SimpleJsonResponse response = reserveSeat(true);
        if (!response.statusCode.equals("SUCCESS")) {
          return ok(response.toJson());
        }
      } else {
        LOG.info("won't reserve a seat: no seats available");
        return ok(SimpleJsonResponse.getSeatsExhaustedResponse().toJson());
      }
    }

    if (isFloatingSeatReserved(rebelClient, activeSeatReservation, licenseType)) {
      LOG.info("Validate connection Failed: Rebel User Emails Dont Match: {}", rebelClient);
      return ok(SimpleJsonResponse.getRebelUserEmailsDontMatchResponse("").toJson());
    }

    if (hasTokenMismatch(token, activeSeatReservation)) {
      LOG.info("is using another token while activating");
      Integer otherRows = SeatReservation.updateAccessToken(activeSeatReservation, token);
      LOG.debug("updated {} rows", otherRows);
    }

    // For floating tokens isLeaseValidFor can delete an over-limit lease as a side effect.
    boolean valid = isLeaseValidFor(rebelClient, token);
    return ok(new ValidateConnectionDto(valid).toJson());
  }

  /**
   * Null inputs are invalid and managed tokens are always valid here. A floating token with a
   * lease is valid while seats are not oversubscribed; without a lease it is valid only if a new
   * seat could be taken, checked as if no reservation existed.
   */
  private static boolean isLeaseValidFor(RebelClient rebel, AccessToken token) {
    if (rebel == null || token == null) {
      return false;
    }

    if (token.getLicenseType() == LicenseType.LS_MANAGED) {
      return true;
    }

    final Lease lease = Lease.findUniqueActiveByRebelClientAndAccessToken(rebel.getId(), token.getId());
    if (lease != null) {
      return isWithinSeatLimit(lease);
    } else {
      return canAcquireSeat(rebel, token, null);
    }
  }

  /**
   * Answers with a group-changed response only when the user's reservation uses a different token;
   * otherwise, including when no client is resolved, it returns a ValidateConnectionDto built from
   * null.
   */
  public static Result licenseStatus() {
    LOG.debug("License status request from " + Http.Context.current().request().remoteAddress());
    RebelClient rebelClient = RebelAuthAction.currentRebelClient();
    if (rebelClient != null) {
      AccessToken token = RebelAuthAction.currentAccessToken();
      SeatReservation activeSeatReservation = SeatReservation.findActive(rebelClient.getRebelUser(), token.getProduct());
      if (hasTokenMismatch(token, activeSeatReservation)) {
        LOG.info("is using another token while checking license status");
        return ok(SimpleJsonResponse.getRebelUserGroupChangedResponse(activeSeatReservation.getAccessUrl()).toJson());
      }
    } else {
      LOG.debug("Rebel client is not found.");
    }
    return ok(new ValidateConnectionDto(null).toJson());
  }

  /**
   * Trimmed so that surrounding whitespace does not count as an email mismatch; an absent value
   * stays null.
   */
  private static String currentDefinedUserId() {
    String userID = (String) Http.Context.current().args.get(HTTP_CONTEXT_PARAM_DEFINED_USER_ID);
    return userID == null ? null : userID.trim();
  }

  /**
   * Stores the lease id under HTTP_CONTEXT_PARAM_LEASE_ID for the rest of the request; null leaves
   * the args unchanged.
   */
  private static void rememberLeaseId(Lease lease) {
    if (lease != null) {
      Http.Context.current().args.put(HTTP_CONTEXT_PARAM_LEASE_ID, lease.id);
    }
  }

  /**
   * Compares the active leases of this lease's license type and product with the licensed total.
   * Reaching the total passes, e.g. 5 active of 5 seats, but 6 of 5 fails and deletes this lease,
   * so a caller that gets false no longer has the lease.
   */
  private static boolean isWithinSeatLimit(Lease lease)  {
    final Product requestedProduct = lease.getToken().getProduct();
    final long totalSeats = License.getTotalSeatsCount(lease.getLicenseType(), requestedProduct);
    final int activeSeats = Lease.getActiveLeasesCount(lease.getLicenseType(), requestedProduct);
    LOG.debug("totalSeatsCount={}, activeSeats={}", totalSeats, activeSeats);

    if (activeSeats > totalSeats) {
      LOG.info("can't update lease - totalSeatsCount={}, activeSeats={}", totalSeats, activeSeats);
      Lease.deleteLease(lease);
      return false;
    }

    return true;
  }

  /**
   * True only for a floating license whose user is active and holds an active reservation for the
   * product; a blocked user is never refused here.
   */
  private static boolean isFloatingSeatReserved(RebelClient rebelClient, SeatReservation activeSeatReservation, LicenseType licenseType) {
    if (LS_FLOATING.equals(licenseType)) {
      LOG.debug("type=LS_FLOATING, activeSeatReservation={}, blocked={}", activeSeatReservation, !rebelClient.getRebelUser().isActive());
      if (activeSeatReservation != null && rebelClient.getRebelUser().isActive()) {
        return true;
      }
    }
    return false;
  }

  /**
   * No reservation means no mismatch; otherwise AccessToken equality decides whether the request
   * token is the reserved one.
   */
  private static boolean hasTokenMismatch(AccessToken token, SeatReservation activeSeatReservation) {
    if (activeSeatReservation != null && !token.equals(activeSeatReservation.getAccessToken())) {
      LOG.info("request token {}, current token  {}", token.id, activeSeatReservation.getAccessToken().id);
      LOG.info("current token {}", activeSeatReservation.getAccessToken().id);
      return true;
    }
    return false;
  }

  /**
   * Returns null when the request may continue. For managed licenses, a defined user id that
   * differs from the stored email is refused only while that user has an active reservation for
   * the token's product, and the response carries the stored email.
   */
  private static SimpleJsonResponse emailMismatchResponse(RebelClient rebelClient, LicenseType type) {
    String definedUserId = currentDefinedUserId();
    String email = rebelClient.getRebelUser().getEmail();
    LOG.debug("rebel user is blocked={}", !rebelClient.getRebelUser().isActive());

    if (!LS_MANAGED.equals(type)) {
      LOG.debug("is not managed");
      return  null;
    }
    if (definedUserId == null || definedUserId.equals(email)) {
      return null;
    } else {
      LOG.info("emails don't match");
      Product product = RebelAuthAction.currentAccessToken().getProduct();
      SeatReservation activeSeatReservation = SeatReservation.findActive(rebelClient.getRebelUser(), product);
      LOG.debug("activeSeatReservation " + activeSeatReservation);
      return activeSeatReservation == null ? null : SimpleJsonResponse.getRebelUserEmailsDontMatchResponse(email);
    }
  }

  /**
   * Stops the watch and logs when the elapsed time reaches the threshold, which is inclusive: 40
   * ms against a threshold of 40 is logged.
   */
  private static void logElapsedIfSlow(long logWhenSlow, StopWatch sw, String message) {
    long elapsed = StopWatchUtil.stopWatch(sw);
    if (elapsed >= logWhenSlow) {
      LOG.info(message, elapsed);
    }
  }

  /**
   * True for a client not yet CONFIRMED whose user has more than one client.
   */
  private static boolean hasOtherActiveClients(RebelClient rebelClient) {
    return ( ! ClientState.CONFIRMED.equals(rebelClient.getState())
          && RebelUser.findClientCount(rebelClient.getRebelUser().id) > 1 );
  }

  // 146 is the default duration, replaced by the custom one when that is enabled
  private static long resolveLeaseDuration(Long duration) {
    // A missing duration becomes 146. With custom duration enabled, any 146, whether sent or
    // defaulted, is replaced by the configured value, while a sent 200 stays 200.
    long leaseDuration = duration != null  ? duration : 146L;
    if (AppConfig.isCustomDurationEnabled() && leaseDuration == 146L) {
      leaseDuration = AppConfig.getCustomDuration();
    }
    return leaseDuration;
  }

  /**
   * Frees the seat of the user behind an old installation id. It acts only when that client exists
   * and its user has at most one client, and it skips the cleanup when the client's active lease
   * is offline. Otherwise all seat reservations and leases of the user are deactivated. The answer
   * is success in every case, even for an unknown id.
   */
  public static Result onReactivate() {
    LOG.debug("onReactivate request from " + Http.Context.current().request().remoteAddress());
    final DynamicForm requestData = Form.form().bindFromRequest();
    final String oldGuid = requestData.get(OLD_GUID_PARAM);
    RebelClient rebel = RebelClient.findByGUID(oldGuid);
    LOG.debug("Old guid: {}, rebel: {}", oldGuid, rebel);
    if (rebel != null && RebelUser.findClientCount(rebel.getRebelUser().getId()) <= 1) {

      final RebelUser rebelUser = rebel.getRebelUser();

      Lease activeLease = Lease.findUniqueActiveByRebel(rebel.getId());
      if (activeLease != null && activeLease.getOffline()) {
        LOG.info("Cannot free seat taken by {} as it's offline", rebelUser);
      } else {
        LOG.info("Freeing up seat taken by {} as there is only one client", rebelUser);
        SeatReservation.deactivateForUser(rebelUser);
        Lease.deactivateForUser(rebelUser);
      }
    }
    return ok(SimpleJsonResponse.getSuccessResponse().toJson());
  }
}
