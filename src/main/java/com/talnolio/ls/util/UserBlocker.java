/*
 * Blocks and unblocks users. Blocking marks the user blocked and deactivates their seat
 * reservations and leases. Unblocking first tries, for each product, to restore a seat for the
 * user's latest managed client through a forced reservation. It then picks one result from those
 * attempts and unblocks the user only when that result is not an error.
 */
package com.talnolio.ls.util;

import com.avaje.ebean.annotation.Transactional;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

import models.AccessToken;
import models.Lease;
import models.License;
import models.Product;
import models.RebelClient;
import models.RebelUser;
import models.SeatReservation;
import models.UserUnblockResult;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserBlocker {
  private static final Logger logger = LoggerFactory.getLogger(UserBlocker.class);

  /**
   * Marked transactional so that the block and both deactivations run in one transaction.
   */
  @Transactional
  public static void blockUser(RebelUser user) {
    user.block();
    SeatReservation.deactivateForUser(user);
    Lease.deactivateForUser(user);
  }

  @Transactional
  public static
  @NotNull
  UserUnblockResult unblockUser(final RebelUser user) {
    // A single product with a restored seat yields OK, so the user is unblocked if at least one
    // product succeeds.
    final UserUnblockResult result = collectUnblockResults(user);

    if (!result.isError()) {
      user.unblock();
    }

    return result;
  }

  private static
  @NotNull
  UserUnblockResult collectUnblockResults(final RebelUser user) {
    final List<Pair<RebelClient, UserUnblockResult>> byProductResults = new ArrayList<>();
    for (final Product product : Product.values()) {
      // Products for which the user has no managed client are skipped and produce no result.
      final RebelClient unblockRebel = RebelUser.getLatestManagedClient(user.getId(), product);
      if (unblockRebel != null) {
        byProductResults.add(Pair.of(unblockRebel, unblockResultFor(unblockRebel)));
      }
    }

    logger.info("Unblock results: {}", byProductResults);

    return pickUnblockResult(byProductResults);
  }

  /**
   * Pick best Result from all results. Everyone wants to see "OK" ;-)
   */
  private static UserUnblockResult pickUnblockResult(List<Pair<RebelClient, UserUnblockResult>> byProductResults) {
    // No managed client for any product means there is nothing to restore, so the unblock goes
    // ahead.
    if (byProductResults.isEmpty()) {
      return UserUnblockResult.OK;
    }

    for (Pair<RebelClient, UserUnblockResult> result : byProductResults) {
      final UserUnblockResult unblockResult = result.getRight();
      if (!unblockResult.isError()) {
        return unblockResult;
      }
    }

    // Every attempt failed, so the error from the first product tried is reported.
    return byProductResults.get(0).getRight();
  }

  private static
  @NotNull
  UserUnblockResult unblockResultFor(final RebelClient unblockRebel) {
    final AccessToken token = AccessToken.findById(unblockRebel.getLastTokenId());

    // The license-wide free seat count is checked first, then the token's own unused seats; a
    // count of zero or below returns that check's specific error and nothing is reserved.
    if (License.getFreeSeatsCount(token.getLicenseType(), token.getProduct()) <= 0) {
      return UserUnblockResult.NO_SEAT_LICENSE;
    }

    final int unusedSeats = token.countUnusedSeats();
    if (unusedSeats <= 0) {
      return UserUnblockResult.NO_SEAT_TOKEN;
    }

    // When the user was blocked, his active seat reservation was deactivated
    // So we create it again with a forced reservation
    SeatReservationService.reserveSeat(true, token, unblockRebel);

    return UserUnblockResult.OK;
  }
}
