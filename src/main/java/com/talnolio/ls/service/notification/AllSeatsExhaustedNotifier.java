/*
 * Sends the all-seats-exhausted mail for a product at most once per 14 days through
 * NotificationSender's shared flow, using its own lock and its own stored timestamp setting, so it
 * never waits on or throttles the seats-exhausted-soon notice.
 */
package com.talnolio.ls.service.notification;

import com.talnolio.ls.mail.MailServiceException;
import com.talnolio.ls.mail.MailServiceFactory;

import models.Product;
import models.Setting;

public final class AllSeatsExhaustedNotifier extends NotificationSender {
  // shared by all instances so only one notification of this kind is processed at a time
  private static final Object LOCK = new Object();

  private static final int INTERVAL_DAYS = 14;

  public AllSeatsExhaustedNotifier(Product product) {
    super(product, Setting.Key.LAST_NOTIFICATION_TIMESTAMP_ALL_SEATS_EXHAUSTED, LOCK, INTERVAL_DAYS);
  }

  @Override
  String requestSend(Product product, String adminEmail) throws MailServiceException {
    return MailServiceFactory.getService().sendAllSeatsExhausted(product.name(), adminEmail);
  }

  @Override
  void recordSentTimestamp() {
    // Stored as the current time, so the next send is due only after 14 more days have passed.
    Setting.setLastNotificationTimestampAllSeatsExhausted(System.currentTimeMillis());
  }

  @Override
  Long getLastSentTimestamp() {
    return Setting.getLastNotificationTimestampAllSeatsExhausted();
  }
}
