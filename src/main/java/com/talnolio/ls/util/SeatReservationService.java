/*
 * Manages seat reservations for managed licenses: reserving or forcibly taking over a user's seat
 * for a product, plus cleanup passes that deactivate duplicate, surplus or orphaned reservations.
 * reserveSeat looks up the user's active reservation and either touches it, reports the seat as
 * taken, or hands off to replaceReservation. replaceReservation applies an offline-lease check and
 * a one-hour lock before saving a new active reservation and sending a report. The cleanup methods
 * group active reservations by user, client and product, compare per-product counts against
 * licensed seats, or match reservations to a deleted group's tokens, calling deactivate on each
 * one they drop.
 */
package com.talnolio.ls.util;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimaps;
import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.Global;
import com.talnolio.ls.dto.json.SimpleJsonResponse;
import com.talnolio.ls.dto.reporting.SeatAcquiredEvent;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import models.AccessGroup;
import models.AccessToken;
import models.Lease;
import models.License;
import models.Product;
import models.RebelClient;
import models.RebelUser;
import models.SeatReservation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SeatReservationService {
  private static final Logger log = LoggerFactory.getLogger(SeatReservationService.class);
  /**
   * While false, a forced takeover is refused if the existing reservation is an hour old or less;
   * nothing in this class sets it to true.
   */
  private static boolean hourRuleDisabled = false;

  /**
   * Tries to reserve a seat
   */
  public static SimpleJsonResponse reserveSeat(boolean isForcedReservation, AccessToken newToken, RebelClient newClient) {
    // Only LS_MANAGED tokens may reserve a seat; any other license type throws instead of
    // returning a response.
    if (!LicenseType.LS_MANAGED.equals(newToken.getLicenseType())) {
      throw new RuntimeException("can't reserve a seat for non managed license");
    }

    SeatReservation seatReservation = SeatReservation.findActive(newClient.getRebelUser(), newToken.getProduct());
    Calendar now = Calendar.getInstance();
    if (seatReservation != null) {
      seatReservation.refresh();
      Long clientId = seatReservation.getRebelClient().id;
      // When the same client reserves again, only updatedAt is touched; this also moves the
      // reservation later in the surplus-deactivation order, which sorts by updated_at.
      if (newClient.id.equals(clientId)) { // the same client
        seatReservation.setUpdatedAt(new Date());
        seatReservation.save();
        return SimpleJsonResponse.getSuccessResponse();
      }

      // Another client holds the seat, so a forced request attempts a takeover, passing that
      // client's active lease so an offline lease can block it.
      if (isForcedReservation) {
        return SeatReservationService.replaceReservation(newToken, newClient, seatReservation,
            Lease.findUniqueActiveByRebel(seatReservation.getRebelClient().id), now);
      }
    } else if (isForcedReservation) {
      // With no active reservation there is no hour rule to check, and a null lease never blocks,
      // so a forced request reserves directly.
      return SeatReservationService.replaceReservation(newToken, newClient, null, null, now);
    }

    // Reached when a request is not forced and the seat is either held by another client or not
    // reserved at all.
    return SimpleJsonResponse.getSeatReservedResponse();
  }

  private static SimpleJsonResponse replaceReservation(AccessToken token, RebelClient rebel, SeatReservation reservation,
      Lease lease, Calendar now) {

    RebelUser user = rebel.getRebelUser();
    // A still-valid offline lease on the current holder blocks the takeover before the hour rule
    // is checked.
    if (noActiveOfflineLease(lease, now)) {
      // a seat can't be transfered during one hour after last reservation
      if (reservation != null && !hourRuleDisabled) {
        // The bound is inclusive: reserved at 10:00, a takeover at 10:59 or at exactly 11:00 is
        // refused, while one at 11:00:01 passes.
        if (now.getTimeInMillis() - reservation.getReservedAt().getTime() <= 60 * 60 * 1000) {
          log.warn("can't reserve seat: the seat was reserved less than a hour ago for user {}", user.getEmail());
          return SimpleJsonResponse.getSeatReservedLessThanHourAgoResponse();
        }
      }

      if (reservation != null) {
        // The previous holder's reservation is deactivated before the new one is created.
        reservation.deactivate();
      }

      SeatReservation newReservation = new SeatReservation();
      newReservation.setRebelClient(rebel);
      newReservation.setAccessToken(token);
      newReservation.setIsActive(true);
      newReservation.setReservedAt(new Date());
      // updatedAt starts equal to reservedAt by reusing the same Date.
      newReservation.setUpdatedAt(newReservation.getReservedAt());
      newReservation.save();
      log.info("Giving out a new SeatReservation: {}", newReservation);

      // The report is sent only after save returns.
      Global.sendReport(new SeatAcquiredEvent(newReservation));
      return SimpleJsonResponse.getSuccessResponse();
    }
    log.warn("can't reserve seat: client {} has offline seat active", user.getEmail());
    return SimpleJsonResponse.getSeatReservedOfflineLeaseExistsResponse();
  }

  /**
   * An offline lease blocks unless now is after its validUntil; a null lease or one that is not
   * offline never blocks.
   */
  private static boolean noActiveOfflineLease(Lease lease, Calendar now) {
    if (lease != null && lease.getOffline()) {
      if (now.after(lease.getValidUntil())) {
        return true;
      } else {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns the number of reservations deactivated; reservations are split by user and then by
   * client, so only reservations sharing user, client and product count as duplicates.
   */
  public static int removeDuplicateReservations() {
    int nrRemoved = 0;

    List<SeatReservation> allSeatReservations = SeatReservation.findAllActive();
    ImmutableMultimap<RebelUser, SeatReservation> reservationsByUser =
        Multimaps.index(allSeatReservations, SeatReservationFunctions.userFunction);

    for (Collection<SeatReservation> users : reservationsByUser.asMap().values()) {
      try {
        ImmutableMultimap<RebelClient, SeatReservation> reservationsByClient =
            Multimaps.index(users, SeatReservationFunctions.clientFunction);
        for (Collection<SeatReservation> clients : reservationsByClient.asMap().values()) {
          nrRemoved += deactivateDuplicates(clients);
        }
      } catch (NullPointerException e) {
        log.error(e.getMessage());
      }
    }

    if (nrRemoved > 0) {
      log.info("Removing duplicate entries finished, nr removed: " + nrRemoved);
    }

    return nrRemoved;
  }

  /**
   * For each product, keeps the reservation with the latest reservedAt and deactivates the others,
   * counting each one; for example, times 10:00, 12:00, 11:00 deactivate 10:00 when 12:00 arrives
   * and then 11:00, giving 2.
   */
  private static int deactivateDuplicates(Collection<SeatReservation> clients) {
    int count = 0;
    Map<Product, SeatReservation> productReservationMap = new HashMap<>();
    for (SeatReservation duplicateToRemove : clients) {
      Product product = duplicateToRemove.getAccessToken().getProduct();
      if (productReservationMap.containsKey(product)) {
        // On equal timestamps the stored reservation is deactivated and the one seen later in
        // iteration is kept.
        if (productReservationMap.get(product).getReservedAt().getTime() > duplicateToRemove.getReservedAt().getTime()) {
          duplicateToRemove.deactivate();
        } else {
          productReservationMap.get(product).deactivate();
          productReservationMap.put(product, duplicateToRemove);
        }
        count++;
      } else {
        productReservationMap.put(product, duplicateToRemove);
      }
    }
    return count;
  }

  /**
   * For each product, any excess of reserved seats over LS_MANAGED licensed seats is deactivated;
   * for example, 12 reservations and 10 seats give a surplus of 2, while a zero or negative
   * difference is left alone.
   */
  public static void deactivateSurplusReservations() {
    int count = 0;
    for (Product product : Product.values()) {
      int surplusCount = SeatReservation.getReservedSeatCount(product)
          - License.getTotalSeatsCount(LicenseType.LS_MANAGED, product);
      if (surplusCount > 0) {
        count += surplusCount;
        deactivateReservations(product, surplusCount);
      }
    }

    if (count > 0) {
      log.warn(String.format("Deactivated %d surplus SeatReservations (there were more SeatReservations than licenses).", count));
    }
  }

  private static void deactivateReservations(Product product, int maxCount) {
    // Selects the maxCount active reservations for the product with the oldest updated_at, so
    // recently refreshed seats are the ones that survive.
    List<SeatReservation> surplusReservations =
        SeatReservation.find.setMaxRows(maxCount).where().eq("t0.is_active", true).eq("accessToken.product", product).orderBy("t0.updated_at")
        .findList();
    for (SeatReservation surplusReservation : surplusReservations) {
      surplusReservation.deactivate();
    }
  }
  /**
   * Deactivates every active reservation whose token id matches a token of the group, comparing
   * ids rather than objects; the work grows with active reservations times group tokens.
   */
  public static void deactivateForDeletedGroup(AccessGroup group) {
    int count = 0;
    List<AccessToken> tokens = group.getTokens();
    for (SeatReservation res : SeatReservation.findAllActive()) {
      for (AccessToken token : tokens) {
        if (res.getAccessToken().id.equals(token.id)) {
          count++;
          res.deactivate();
        }
      }
    }
    if (count > 0) {
      // The conditional only pluralises the word in the log message.
      log.info("Deactivated {} SeatReservation{} belonging to the deleted group", count, (count == 1) ? "" : "s");
    }
  }
}
