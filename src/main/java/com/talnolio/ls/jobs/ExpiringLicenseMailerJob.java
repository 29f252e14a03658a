/*
 * Emails users about one product's licenses that are close to expiring, then records when each
 * user was last notified. The user list (users whose daysBeforeExpirForNotif is set) and the
 * license list (this product's licenses with validUntil still in the future) are each loaded once.
 * Each user is then checked against every license inside that user's own Ebean transaction. A
 * license triggers a mail when today plus the user's window falls after its effective expiry,
 * unless the window counted from lastNotifiedAt already covered it. A mail failure rolls back that
 * user's lastNotifiedAt change.
 */
package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;

import java.util.Date;
import java.util.List;

import audit.AuditService;

import com.talnolio.ls.license.ServerActivation;
import com.talnolio.ls.mail.MailService;
import com.talnolio.ls.mail.MailServiceException;
import com.talnolio.ls.mail.MailServiceFactory;
import com.talnolio.ls.util.DateFormatter;
import com.talnolio.ls.util.StopWatchUtil;

import models.EventType;
import models.License;
import models.LicenseServerUser;
import models.Product;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Job that will send out emails indicating that users' licenses will be expiring in a
 * certain period.
 */
public class ExpiringLicenseMailerJob implements Runnable {

  private static final Logger LOG = LoggerFactory.getLogger(ExpiringLicenseMailerJob.class);

  private final Product product;

  public ExpiringLicenseMailerJob(Product product) {
    this.product = product;
  }

  @Override
  public void run()  {
    LOG.info("Running ExpiringLicenseMailerJob");
    StopWatch watch = StopWatchUtil.startWatch();
    // Users whose daysBeforeExpirForNotif is null are never considered.
    List<LicenseServerUser> users = LicenseServerUser.find.where().isNotNull("daysBeforeExpirForNotif").findList();
    // Loaded once and reused for every user; licenses whose validUntil has passed are excluded
    // here.
    List<License> licences = License.find.where()
        .gt("validUntil", new Date())
        .eq("Product", product)
        .findList();
    Date today = new Date();
    for (LicenseServerUser user : users) {
      // Each user has a separate transaction, so a mail failure undoes only that user's
      // lastNotifiedAt update.
      Ebean.beginTransaction();
      try {
        LOG.debug("User " + user + " who wants notifications " + user.getDaysBeforeExpirForNotif() + " days before expiration");
        MailService mailService = MailServiceFactory.getService();
        for (License license : licences) {
          LOG.debug("License " + license);
          // Checks if the date when the license expires is within the limit the user has set for the notifications
          boolean needToNotifyUserAboutLicense = DateUtils.addDays(today, user.getDaysBeforeExpirForNotif()).after(license.getEffectiveValidUntil());
          // Example: window 14 days, today 1 Mar, expiry 10 Mar: 15 Mar is after 10 Mar, so the
          // user is notified.
          if (needToNotifyUserAboutLicense) {
            if (user.getLastNotifiedAt() != null) {
              // Check if the user has already been notified about this expiring license
              if (DateUtils.addDays(user.getLastNotifiedAt(), user.getDaysBeforeExpirForNotif()).after(license.getEffectiveValidUntil())) {
                // Example: lastNotifiedAt 28 Feb plus 14 days is 14 Mar, which is after a 10 Mar
                // expiry, so this license was covered by an earlier run.
                continue;
              }
            }
            String expiryDateStr = DateFormatter.formatDate(license.getEffectiveValidUntil());
            String serverActivationCode = ServerActivation.getActivationData().getActivationCode();
            mailService.sendExpirationNotification(product.name(), user.getEmail(), license.getLicensee(), expiryDateStr, serverActivationCode);
            LOG.info("Sent out an email about license " + license.getUid() + " expiration to " + user.getEmail());
            AuditService.logEvent(EventType.LICENSE_EXPIRE_EMAIL_SENT, user, new ExpiringLicenseParams(this, user, license));
          }

        }
        // Stamped even when no mail went out for this user, so later runs measure the window from
        // this run.
        user.setLastNotifiedAt(new Date());
        user.update();
        Ebean.commitTransaction();
      } catch (MailServiceException e) {
        // The remaining licenses for this user are skipped. Mails sent before the failure stay
        // sent, but the lastNotifiedAt update is rolled back.
        LOG.error("SMTP service is not configured");
        Ebean.rollbackTransaction();
      } finally {
        // Rolls back and releases a transaction that any other exception left open.
        Ebean.endTransaction();
      }
    }
    LOG.info("ExpiringLicenseMailerJob completed in {} ms", StopWatchUtil.stopWatch(watch));
  }
}
