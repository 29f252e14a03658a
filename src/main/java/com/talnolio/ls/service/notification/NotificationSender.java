/*
 * Runs one throttled admin notification. Under a lock supplied by the subclass and inside an Ebean
 * transaction, it checks whether the interval since the stored last-send time has passed. If so,
 * it asks the subclass to send, and has it record the time only when the mail service answers
 * "SUCCESS". Subclasses provide the mail call and the reads and writes of their own timestamp
 * setting, while the due check, logging and transaction handling live here.
 */
package com.talnolio.ls.service.notification;

import com.avaje.ebean.Ebean;

import java.util.Date;

import com.talnolio.ls.license.ServerActivation;
import com.talnolio.ls.mail.MailServiceException;

import models.Product;
import models.Setting;

import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class NotificationSender implements Runnable {
  private static final Logger LOG = LoggerFactory.getLogger(NotificationSender.class);

  private final Product product;
  private final Setting.Key settingKey;
  private final Object lock;
  private final int intervalDays;

  NotificationSender(Product product, Setting.Key settingKey, Object lock, int intervalDays) {
    this.product = product;
    this.settingKey = settingKey;
    this.lock = lock;
    this.intervalDays = intervalDays;
  }

  @Override
  public void run() {
    // Holding the lock across both check and send keeps two runs of the same kind from both seeing
    // the notification as due.
    synchronized (lock) {
      Ebean.beginTransaction();

      try {
        if (!isDue()) {
          return;
        }
        send();

        Ebean.commitTransaction();
      } catch (MailServiceException e) {
        LOG.error("Got exception " + e.getMessage());
      } catch (Exception e) {
        LOG.error("Got exception", e);
      } finally {
        // Runs on every path, including the early return when nothing is due, so a transaction
        // that was never committed is still ended.
        Ebean.endTransaction();
      }
    }
  }

  abstract String requestSend(Product product, String adminEmail) throws MailServiceException;

  abstract void recordSentTimestamp();

  abstract Long getLastSentTimestamp();

  private void send() throws MailServiceException {
    String adminEmail = getAdminEmail();

    String result = requestSend(product, adminEmail);

    // Any other status leaves the timestamp untouched, so the next run still finds the
    // notification due and tries again.
    if ("SUCCESS".equals(result)) {

      recordSentTimestamp();

      LOG.debug("Sent {} for product {} to admin {}", getClass().getSimpleName(), product, adminEmail);
    } else {
      LOG.error("Error sending {} for product {} to LS admin: {}", getClass().getSimpleName(), product, result);
    }
  }

  private boolean isDue() {
    Date lastSent = getLastSentDate();

    if (LOG.isDebugEnabled() && lastSent != null) {
      LOG.debug("Last notification ({}) sent at {}", settingKey, lastSent);
    }

    // Date.after is strict: with 14 days and a send at noon on day 0, the notification is not yet
    // due at noon on day 14, only after it.
    return lastSent == null || new Date().after(DateUtils.addDays(lastSent, intervalDays));
  }

  private Date getLastSentDate() {
    Long lastNotificationTimestamp;
    try {
      lastNotificationTimestamp = getLastSentTimestamp();
    } catch (Exception e) {
      LOG.error("Unable to check last notification timestamp", e);
      // Falling back to now makes isDue return false, so a failed read suppresses sending rather
      // than repeating it.
      lastNotificationTimestamp = System.currentTimeMillis();
    }

    return lastNotificationTimestamp != null ? new Date(lastNotificationTimestamp) : null;
  }

  private static String getAdminEmail() {
    return ServerActivation.getActivationData().getEmail();
  }
}
