package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;
import com.talnolio.ls.util.CalendarUtils;
import com.talnolio.ls.util.StopWatchUtil;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Removes seat reservations that were given up (deactivated) more than a month ago; only active
 * reservations hold seats, the inactive rows are left over from seat moves, blocks and cleanups.
 */
public class DatabaseCleanupJob implements Runnable {
  private static final Logger LOG = LoggerFactory.getLogger(DatabaseCleanupJob.class);
  private static final DatabaseCleanupJob INSTANCE = new DatabaseCleanupJob();
  /**
   * An inactive reservation older than this many days is deleted.
   */
  private static final int KEEP_DAYS = 30;

  private DatabaseCleanupJob() {
  }

  public static DatabaseCleanupJob getInstance() {
    return INSTANCE;
  }

  @Override
  public void run() {
    StopWatch watch = StopWatchUtil.startWatch();
    // Rows without updated_at fall back to reserved_at. With KEEP_DAYS 30, a row deactivated 31
    // days ago is deleted and one deactivated 29 days ago is kept.
    int deleted = Ebean.createSqlUpdate(
        "DELETE FROM seat_reservation WHERE is_active = :active AND COALESCE(updated_at, reserved_at) < :cutoff")
        .setParameter("active", false)
        .setParameter("cutoff", CalendarUtils.daysFromNow(-KEEP_DAYS).getTime())
        .execute();
    LOG.info("DatabaseCleanupJob completed in {} ms; deleted {} inactive seat reservations.", StopWatchUtil.stopWatch(watch), deleted);
  }
}
