/*
 * Sends the seats-exhausted-soon mail for a product at most once per 30 days through
 * NotificationSender's shared flow. The seat threshold given at construction is passed into that
 * mail, and a separate lock and timestamp setting keep this notice independent of the
 * all-seats-exhausted one.
 */
package com.talnolio.ls.service.notification;

import com.talnolio.ls.mail.MailServiceException;
import com.talnolio.ls.mail.MailServiceFactory;

import models.Product;
import models.Setting;

public final class SeatsExhaustedSoonNotifier extends NotificationSender {
  // shared by all instances so only one notification of this kind is processed at a time
  private static final Object LOCK = new Object();

  private static final int INTERVAL_DAYS = 30;

  private final int seatsThreshold;

  public SeatsExhaustedSoonNotifier(Product product, int seatsThreshold) {
    super(product, Setting.Key.LAST_NOTIFICATION_TIMESTAMP_SEATS_EXHAUSTED_SOON, LOCK, INTERVAL_DAYS);
    this.seatsThreshold = seatsThreshold;
  }

  @Override
  String requestSend(Product product, String adminEmail) throws MailServiceException {
    // The threshold is handed to the mail service unchanged; nothing here compares it with a seat
    // count.
    return MailServiceFactory.getService().sendSeatsExhaustedSoon(product.name(), adminEmail, seatsThreshold);
  }

  @Override
  void recordSentTimestamp() {
    Setting.setLastNotificationTimestampSeatsExhaustedSoon(System.currentTimeMillis());
  }

  @Override
  Long getLastSentTimestamp() {
    return Setting.getLastNotificationTimestampSeatsExhaustedSoon();
  }
}
