/*
 * Decides whether to mail about seats running out and hands the mail to a background executor.
 * Both public methods do nothing when the sendEmailWhenSeatsRunningOut setting is off. The "soon"
 * notice is sent only when the free-seat count left after the current lease hits an exact
 * threshold.
 */
package com.talnolio.ls.service;

import com.talnolio.ls.AppConfig;
import com.talnolio.ls.service.notification.AllSeatsExhaustedNotifier;
import com.talnolio.ls.service.notification.SeatsExhaustedSoonNotifier;
import com.talnolio.ls.util.BoundedExecutor;

import java.util.concurrent.Executors;

import models.Product;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SeatsExhaustedMailService {

  private static final Logger log = LoggerFactory.getLogger(SeatsExhaustedMailService.class);

  /**
   * Shared by both methods; it is backed by a single thread, so notifiers run one at a time in
   * submission order.
   */
  private static final BoundedExecutor executor = new BoundedExecutor(
                  Executors.newSingleThreadExecutor(), 1);

  public static void sendSeatsExhaustedMail(Product product) {
    if (!AppConfig.isSendEmailWhenSeatsRunningOut()) {
      log.debug("SeatsExhaustedMailService: Config setting 'sendEmailWhenSeatsRunningOut' is disabled");
      return;
    }

    executor.submit(new AllSeatsExhaustedNotifier(product));
  }

  public static void sendSeatsExhaustedSoonNotification(Product product, int freeSeatsCountBeforeAcquiringLease, int totalSeatsCount) {
    if (log.isDebugEnabled()) {
      log.debug("sendSeatsExhaustedSoonNotification: "
              + "freeSeatsCountBeforeAcquiringLease=" + freeSeatsCountBeforeAcquiringLease
              + ", totalSeatsCount=" + totalSeatsCount);
    }

    if (!AppConfig.isSendEmailWhenSeatsRunningOut()) {
      log.debug("SeatsExhaustedMailService: Config setting 'sendEmailWhenSeatsRunningOut' is disabled");
      return;
    }

    // Subtracts the seat about to be leased, clamped at 0 so a count of 0 before the lease stays
    // 0.
    int freeSeatsCountAfterAcquiringLease = Math.max(0, freeSeatsCountBeforeAcquiringLease - 1);
    if (!isThresholdReached(freeSeatsCountAfterAcquiringLease, totalSeatsCount)) {
      return;
    }

    executor.submit(new SeatsExhaustedSoonNotifier(product, freeSeatsCountAfterAcquiringLease));
  }

  /**
   * For 10 or more seats, the threshold is total minus the float 90% rounded down. For 25 seats
   * that is 25 - 22 = 3, and for 10 seats it is 10 - 9 = 1. Below 10 seats the threshold is 1. The
   * equality test means only the lease that lands exactly on that count triggers the notice.
   */
  private static boolean isThresholdReached(int freeSeatsCountAfterAcquiringLease, int totalSeatsCount) {
    boolean thresholdSeatsReached = false;
    if (totalSeatsCount >= 10) {
      // Check if more than 90% of the seats are allocated
      int roundDownToInt = (int) (0.90F * totalSeatsCount);
      thresholdSeatsReached = freeSeatsCountAfterAcquiringLease == totalSeatsCount - roundDownToInt;
    } else {
      // If we have less than 10 seats, inform about the last free seat
      thresholdSeatsReached = freeSeatsCountAfterAcquiringLease == 1;
    }
    return thresholdSeatsReached;
  }
}
