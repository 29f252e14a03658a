/*
 * Marks stale leases as expired through four bulk SQL updates and logs how many rows each one
 * changed. Online leases of the managed and floating types expire once they have gone unrefreshed
 * for longer than their type's lease duration. Offline leases expire when valid_until has passed
 * or is null. Each query touches only rows with expired = 0, so repeated runs count only newly
 * expired leases. The job is an eagerly created singleton.
 */
package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;
import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.util.StopWatchUtil;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Job for expiring leases.
 */
public class LeaseExpiratorJob implements Runnable {
  private static final Logger LOG = LoggerFactory.getLogger(LeaseExpiratorJob.class);

  private static final LeaseExpiratorJob INSTANCE = new LeaseExpiratorJob();

  public static LeaseExpiratorJob getInstance() {
    return INSTANCE;
  }

  private LeaseExpiratorJob() {
  }

  @Override
  public void run() {
    LOG.info("Running LeaseExpiratorJob");
    StopWatch watch = StopWatchUtil.startWatch();
    int managedLeasesExpired = expireLeases(LicenseType.LS_MANAGED);
    int floatingLeasesExpired = expireLeases(LicenseType.LS_FLOATING);
    int offlineLeasesExpired = expireOfflineLeases();
    int faultyOfflineLeasesExpired = expireFaultyOfflineLeases();
    LOG.info("LeaseExpiratorJob completed in {} ms; expired {} floating leases, {} managed leases, {} offline leases, {} faulty offline leases.",
        StopWatchUtil.stopWatch(watch),
        floatingLeasesExpired, managedLeasesExpired, offlineLeasesExpired, faultyOfflineLeasesExpired);
  }

  private int expireLeases(LicenseType leaseType) {
    // Example: a lease duration of 5 expires leases whose updated_at is at least 6 minutes old,
    // giving one minute of slack. With a null type, the type filter is dropped and the threshold
    // is 2 minutes.
    String sql =
      "UPDATE Lease " +
      "SET expired = 1 " +
      "  WHERE expired = 0 " +
      "   AND offline = 0" +
      (leaseType == null ? "" : " AND license_type = " + leaseType.getCode()) +
      "    AND DATEDIFF('MINUTE', updated_at, NOW()) >= " +
      (leaseType == null ? 2 : (leaseType.getLeaseDuration() + 1));
    // execute returns the number of rows updated, which run adds to its log line.
    return Ebean.createSqlUpdate(sql).execute();
  }

  /** Sets as expired those offline leases which validity period has expired. */
  private int expireOfflineLeases() {
    String sql =
      "UPDATE Lease " +
      "SET expired = 1 " +
      "  WHERE expired = 0 " +
      "    AND offline = 1 " +
      "    AND valid_until < NOW()";
    return Ebean.createSqlUpdate(sql).execute();
  }

  /**
   * Sets as expired those offline leases which don't have the <code>valid_until</code> field set.
   */
  private int expireFaultyOfflineLeases() {
    // Kept as a separate query because a NULL valid_until never satisfies valid_until < NOW().
    String sql =
      "UPDATE Lease " +
      "SET expired = 1 " +
      "  WHERE expired = 0 " +
      "    AND offline = 1 " +
      "    AND valid_until IS NULL";
    return Ebean.createSqlUpdate(sql).execute();
  }
}
