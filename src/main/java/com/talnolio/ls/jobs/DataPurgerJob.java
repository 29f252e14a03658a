package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlUpdate;
import com.talnolio.ls.enums.ChartType;
import com.talnolio.ls.util.CalendarUtils;
import com.talnolio.ls.util.StopWatchUtil;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Deletes fine-grained data older than the retention period once it has been sampled or
 * aggregated: raw statistics, hourly chart samples and expired leases.
 */
public class DataPurgerJob implements Runnable {
  private static final Logger LOG = LoggerFactory.getLogger(DataPurgerJob.class);
  /**
   * A single shared instance; the job keeps no state between runs.
   */
  private static final DataPurgerJob INSTANCE = new DataPurgerJob();

  /** Raw data is read back at most 30 days (statistics), so 90 days leaves room. */
  private static final int RETENTION_DAYS = 90;

  private DataPurgerJob() {
  }

  public static DataPurgerJob getInstance() {
    return INSTANCE;
  }

  @Override
  public void run() {
    StopWatch watch = StopWatchUtil.startWatch();
    // Rows newer than 90 days before now are never deleted, whatever has been processed.
    Date cutoff = CalendarUtils.daysFromNow(-RETENTION_DAYS).getTime();
    // Statistics before the newest hourly redeploys sample are sampled.
    int statistics = purgeBefore("statistics", null, cutoff, newest(ChartType.REDEPLOYS_CHART, Calendar.HOUR_OF_DAY));
    // Hourly samples of days before the newest daily sample are aggregated.
    int seats = purgeBefore(ChartType.SEATS_CHART.getTableName(), Calendar.HOUR_OF_DAY, cutoff, newest(ChartType.SEATS_CHART, Calendar.DAY_OF_MONTH));
    // Hourly redeploys samples are deleted only before the newest daily redeploys sample.
    int redeploys = purgeBefore(ChartType.REDEPLOYS_CHART.getTableName(), Calendar.HOUR_OF_DAY, cutoff, newest(ChartType.REDEPLOYS_CHART, Calendar.DAY_OF_MONTH));
    // An expired lease ages from its last update, or from its creation when it was never updated.
    int leases = Ebean.createSqlUpdate("DELETE FROM lease WHERE expired = :expired AND COALESCE(updated_at, created_at) < :cutoff")
        .setParameter("expired", true).setParameter("cutoff", cutoff).execute();
    LOG.info("DataPurgerJob completed in {} ms; deleted {} statistics, {} seats samples, {} redeploys samples, {} expired leases.",
        StopWatchUtil.stopWatch(watch), statistics, seats, redeploys, leases);
  }

  private static Timestamp newest(ChartType type, int interval) {
    // The interval column holds Calendar field constants. MAX over no rows gives null, which makes
    // purgeBefore delete nothing.
    return Ebean.createSqlQuery("SELECT MAX(created_at) AS newest FROM " + type.getTableName() + " WHERE interval = :interval")
        .setParameter("interval", interval).findUnique().getTimestamp("newest");
  }

  /** Deletes rows (of the given interval, when not null) older than both times. */
  private static int purgeBefore(String table, Integer interval, Date cutoff, Timestamp processedUntil) {
    // No sample yet means nothing is processed, so nothing may go.
    if (processedUntil == null) {
      return 0;
    }
    // A row must be older than both times; e.g. with the cutoff 90 days ago and the newest sample
    // 100 days ago, only rows older than 100 days are deleted.
    SqlUpdate delete = Ebean.createSqlUpdate("DELETE FROM " + table + " WHERE created_at < :cutoff AND created_at < :processedUntil"
        + (interval == null ? "" : " AND interval = :interval"))
        .setParameter("cutoff", cutoff).setParameter("processedUntil", processedUntil);
    if (interval != null) {
      delete.setParameter("interval", interval);
    }
    return delete.execute();
  }
}
