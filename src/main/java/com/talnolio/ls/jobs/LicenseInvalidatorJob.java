/*
 * Cleans the License table and records expirations. Duplicate rows per uid are removed, keeping
 * the lowest id. Licenses that fail the validity, verification or integrity checks are deleted, as
 * are evaluation licenses for any product that has enterprise seats. Finally, a LICENSE_EXPIRE
 * audit event is logged for each expired license that has none yet. If any of the three delete
 * steps removed rows, Global.flushPendingJobs is called. Each step returns a count that run logs.
 * The job is an eagerly created singleton.
 */
package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.ExpressionFactory;
import com.avaje.ebean.SqlRow;
import com.talnolio.licensing.LicenseException;
import com.talnolio.licensing.verification.LicenseData;
import com.talnolio.licensing.verification.LicenseCheck;
import com.talnolio.ls.Global;
import com.talnolio.ls.util.SeatReservationService;
import com.talnolio.ls.util.StopWatchUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import audit.AuditService;

import models.EventType;
import models.License;
import models.Product;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Deletes invalid licenses.
 */
public class LicenseInvalidatorJob implements Runnable {
  private static final Logger LOG = LoggerFactory.getLogger(LicenseInvalidatorJob.class);

  private static final LicenseInvalidatorJob INSTANCE = new LicenseInvalidatorJob();

  public static LicenseInvalidatorJob getInstance() {
    return INSTANCE;
  }

  private LicenseInvalidatorJob() {
  }

  @Override
  public void run() {
    LOG.info("Running LicenseInvalidatorJob");
    StopWatch watch = StopWatchUtil.startWatch();
    // Runs before the per-license checks, so those checks load at most one row per uid.
    int dupicateLicensesDeletedCount = deleteDuplicateLicenses();
    int invalidLicensesDeletedCount = deleteInvalidLicenses();
    int unallowedEvaluationLicensesDeletedCount = deleteUnallowedEvaluationLicenses();
    int licenseExpirationEventsCreatedCount = createExpirationEvents();

    // Created expiration events do not trigger the flush; only deletions do.
    if (dupicateLicensesDeletedCount > 0 || invalidLicensesDeletedCount > 0 || unallowedEvaluationLicensesDeletedCount > 0) {
      Global.flushPendingJobs();
    }

    LOG.info("LicenseInvalidatorJob completed in {} ms; deleted {} duplicate licenses, {} invalid licenses, {} unallowed evaluation licenses; created {} license expiration events.",
        StopWatchUtil.stopWatch(watch),
        dupicateLicensesDeletedCount, invalidLicensesDeletedCount, unallowedEvaluationLicensesDeletedCount, licenseExpirationEventsCreatedCount);
  }

  private int deleteDuplicateLicenses() {
    // Example: rows with ids 3 and 7 share uid A, and id 5 has uid B. The minimum ids per uid are
    // 3 and 5, so only row 7 is deleted.
    int count = Ebean.createSqlUpdate("DELETE FROM License WHERE id NOT IN ( "
          + " SELECT MIN(id) FROM License GROUP BY uid"
          + ")"
          ).execute();
    if (count > 0) {
      LOG.error(String.format("Deleted %d duplicate licenses.", count));
    }
    return count;
  }

  private int deleteInvalidLicenses() {
    // Loads every license into memory and checks each one.
    List<License> licenses = License.find.all();
    int licenseDeletedCount = 0;
    for (License license : licenses) {
      try {
        // Any LicenseException raised here or during verification jumps to the catch branch, which
        // deletes the license.
        LicenseData licenseData = LicenseData.fromBytes(license.getRawLicense());
        if (!license.isValid()) { // not isValid.. distinct from checkIntegrityAgainst
          LOG.warn("License didn't pass the integrity check.. deleting it (license.id={}, license.uid={})", license.getId(), license.getUid());
          // The perpetual-removal audit event is logged only in this branch, not for integrity or
          // exception deletions.
          if (LicenseCheck.isPerpetual(licenseData)) {
            AuditService.logEvent(EventType.LICENSE_PERPETUAL_REMOVAL, null, license);
          }
          license.delete();
          licenseDeletedCount++;
          continue;
        }
        // A License rebuilt from the raw bytes is compared with the stored row, and a false result
        // from checkIntegrityAgainst deletes the row.
        License mirror = new License(licenseData);
        // check the license data itself before the integrity comparison
        LicenseCheck.verifier(licenseData).verify();
        if (!license.checkIntegrityAgainst(mirror)) {
          LOG.warn("License didn't pass the integrity check.. deleting it");
          LOG.info("(License loaded from database : " + license.toString() + ")");
          LOG.info("(License mirror: " + mirror.toString() + ")");
          license.delete();
          licenseDeletedCount++;
        }
      } catch (LicenseException e) {
        LOG.warn("Exception while re-loading license to check license integrity: ", e);
        license.delete(); // delete even invalid!.
        licenseDeletedCount++;
      }
    }
    return licenseDeletedCount;
  }

  private int deleteUnallowedEvaluationLicenses() {
    int count = 0;
    for (Product product : Product.values()) {
      // Example: if a product has 10 enterprise seats, every evaluation = 1 row for that product
      // is deleted. With 0 seats, those rows are kept.
      if (License.getTotalEnterpriseSeatsCount(product) > 0) {
        // company has paid licenses for product which means that evaluation licenses are no longer allowed.
        count += Ebean.createSqlUpdate("DELETE FROM License WHERE product=:product AND evaluation = 1").setParameter("product", product).execute();
      }
    }
    return count;
  }

  /**
   * Creates new {@link EventType#LICENSE_EXPIRE} events for all expired licenses without such events yet.
   *
   * @return number of created events
   */
  public int createExpirationEvents() {
    // Gathers the ids of licenses that already have a LICENSE_EXPIRE event, so they are skipped
    // below.
    List<SqlRow> rows = Ebean.createSqlQuery("SELECT DISTINCT(reference_id) AS referenceId " +
        "  FROM event " +
        " WHERE type = :type").setParameter("type", EventType.LICENSE_EXPIRE).findList();
    List<Long> expiredLicenseIds = new ArrayList<Long>();
    for (SqlRow row : rows) {
      expiredLicenseIds.add(row.getLong("referenceId"));
    }

    ExpressionFactory expr = Ebean.find(License.class).getExpressionFactory();
    List<License> expiredLicenses = License.find.where()
            .le("validUntil", new Date())
            .isNotNull("validUntil")
            .not(expr.in("id", expiredLicenseIds))
            .findList();
    // Surplus seat reservations are deactivated once, before the events are logged, and only when
    // at least one newly expired license was found.
    if (!expiredLicenses.isEmpty()) {
      SeatReservationService.deactivateSurplusReservations();
    }
    for (License expiredLicense : expiredLicenses) {
      AuditService.logEvent(EventType.LICENSE_EXPIRE, null, expiredLicense);
    }
    return expiredLicenses.size();
  }
}
