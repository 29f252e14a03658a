/*
 * A one-time upgrade to 2.1.1 that builds daily rows under each product's total token from the
 * existing chart samples. It advances one day per chart on each run until caught up, then sets the
 * AppConfig migrated flag. run is meant to be called repeatedly: it returns at once when the flag
 * is set, and tryAcquire keeps runs from overlapping. The first run in a process calls
 * migrateIfNeeded. Across restarts, that step backs up the database and deletes every chart row
 * whose interval is not 12 only once. On each run, migrateChart either reports a chart done or
 * hands the next one-day window to DailyTotalRowsCreatorService.
 */
package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlRow;
import com.talnolio.ls.AppConfig;
import com.talnolio.ls.enums.ChartType;
import com.talnolio.ls.service.DailyTotalRowsCreatorService;
import com.talnolio.ls.util.CalendarUtils;

import java.sql.Date;
import java.util.Calendar;

import models.AccessToken;
import models.Product;
import models.RedeploysSample;
import models.SeatsSample;

public class MigrateTo211Job extends UpgradeJobBase {

  private static final MigrateTo211Job INSTANCE = new MigrateTo211Job();
  private static final String VERSION = "2.1.1";

  /**
   * The service that writes the daily total rows for a window.
   */
  private DailyTotalRowsCreatorService service;

  private MigrateTo211Job() {
    service = DailyTotalRowsCreatorService.getInstance();
  }

  public static MigrateTo211Job getInstance() {
    return INSTANCE;
  }

  /**
   * Set in the finally block of the first run that gets the lock, so migrateIfNeeded runs at most
   * once per process even if that run throws.
   */
  private boolean done = false;

  @Override
  public void run() {
    if (AppConfig.isMigratedTo211()) {
      return;
    }

    // Proceeds only when tryAcquire takes the lock; release is then guaranteed by the finally
    // block.
    if (!tryAcquire()) {
      return;
    }

    try {
      if (!done) {
        migrateIfNeeded();
      }

      logger.debug("Running job " + MigrateTo211Job.class.getSimpleName());

      for (Product product : Product.values()) {
        AccessToken totalToken = AccessToken.getOrCreateTotalToken(product);

        // Counts samples across all products, so the answer is the same on every pass through the
        // loop.
        if (hasNoSamples()) {
          logMessage("Skipping rest of 2.1.1 migrations, as the samples tables are completely empty and there's nothing to do.");
          markDone();
          continue;
        }

        // Both charts are called each run, even when seats is not done, so each chart advances by
        // one day per run.
        boolean seatsDone = migrateChart(ChartType.SEATS_CHART, totalToken);
        boolean redeploysDone = migrateChart(ChartType.REDEPLOYS_CHART, totalToken);
        // markDone sets the global flag, so after any product finishes both charts the check at
        // the top of run ends every later run. Products later in the loop are still processed in
        // the current run.
        if (seatsDone && redeploysDone) {
          markDone();
        }
      }
    } finally {
      release();
      done = true;
    }
  }

  private boolean hasNoSamples() {
    int seats = SeatsSample.getTotalCount();
    int redeploys = RedeploysSample.getTotalCount();
    return seats == 0 && redeploys == 0;
  }

  /**
   * @return isDone
   */
  public boolean migrateChart(ChartType chartType, AccessToken totalToken) {
    // Counts rows whose token is not the total token; if there are none, there is nothing to
    // aggregate.
    int nonTotalRowsCount = countOtherRows(chartType, totalToken);
    if (nonTotalRowsCount == 0) {
      logMessage("Chart {} has no nonTotalRows, so there is no data to run on.", chartType.toString());
      return true;
    }

    Calendar newestTotalRowTime = findNewestTotalRowTime(chartType, totalToken);
    Calendar newestNonTotalRowTime = findNewestNonTotalRowTime(chartType, totalToken);

    // nothing left to migrate when the newest rows of both kinds have the same time
    if (newestTotalRowTime != null && newestTotalRowTime.equals(newestNonTotalRowTime)) {
      return true;
    }

    // migrate one day at a time
    Calendar startTime = findStartTime(chartType, totalToken);
    // Throwing here ends the run, and the finally block still releases the lock.
    if (startTime == null) {
      throw new IllegalStateException("MigrateTo211 startTime cannot be null!");
    }
    // Example: a startTime of 5 Mar 00:00 gives an endTime of 6 Mar 00:00. Returning false then
    // leaves the next day to a later run.
    Calendar endTime = (Calendar) startTime.clone();
    endTime.add(Calendar.DATE, 1);
    logMessage("Running for chartType {} for period [startTime = {}, endTime = {}]", chartType.toString(), CalendarUtils.formatDateTime(startTime), CalendarUtils.formatDateTime(endTime));
    service.createDailyTotalRows(chartType, startTime, endTime);

    return false;
  }

  /**
   * Returns the day after the newest totalRow in the given chart, or if there is none, the day of the oldest nonTotalRow.
   */
  public static Calendar findStartTime(ChartType chartType, AccessToken totalToken) {
    // Example: a newest total row at 4 Mar 15:30 becomes 5 Mar 15:30, which is truncated to 5 Mar
    // 00:00.
    Calendar newestTotalRowTime = findNewestTotalRowTime(chartType, totalToken);
    Calendar oldestNonTotalRowTime = findOldestNonTotalRowTime(chartType, totalToken);
    Calendar newestNonTotalRowTime = findNewestNonTotalRowTime(chartType, totalToken);

    logger.debug(" - newestTotalRowTime : " + CalendarUtils.formatDateTime(newestTotalRowTime));
    logger.debug(" - oldestNonTotalRowTime : " + CalendarUtils.formatDateTime(oldestNonTotalRowTime));
    logger.debug(" - newestNonTotalRowTime : " + CalendarUtils.formatDateTime(newestNonTotalRowTime));

    if (newestTotalRowTime != null) {
      Calendar nextDay = (Calendar) newestTotalRowTime.clone();
      nextDay.add(Calendar.DATE, 1);
      return CalendarUtils.truncateToDay(nextDay);
    } else {
      logger.debug("No previous totalTokenRows in table {} .. starting from beginning of nonTotalRows.", chartType.getTableName());
      return CalendarUtils.truncateToDay(oldestNonTotalRowTime);
    }
  }

  private void migrateIfNeeded() {
    // The AppConfig flag is set right after the deletion, so the backup and delete happen once
    // even across restarts.
    boolean shouldDeleteAggregatedData = !AppConfig.isAggregatedDataDeleted();
    if (shouldDeleteAggregatedData) {
      logUpgradeStart(VERSION, true);
      backupDatabase();
      deleteAggregatedData();
      AppConfig.setAggregatedDataDeleted();
    } else {
      logUpgradeStart(VERSION, false);
    }
  }

  private void markDone() {
    logUpgradeDone(VERSION);
    AppConfig.setMigratedTo211();
  }

  /**
   * The token id is concatenated into the SQL, and the count is read back through the rowCount
   * alias.
   */
  public static int countRows(ChartType chartType, AccessToken totalToken) {
    String tableName = chartType.getTableName();
    String countField = "rowCount";
    String sql = "SELECT COUNT(*) AS " + countField + "" +
        "  FROM " + tableName + "" +
        "  WHERE token_id = " + totalToken.id;
    return Ebean.createSqlQuery(sql).findUnique().getInteger(countField);
  }

  public static int countOtherRows(ChartType chartType, AccessToken totalToken) {
    String tableName = chartType.getTableName();
    String countField = "rowCount";
    String sql = "SELECT COUNT(*) AS " + countField + "" +
        "  FROM " + tableName + "" +
        "  WHERE token_id != " + totalToken.id;
    return Ebean.createSqlQuery(sql).findUnique().getInteger(countField);
  }

  private static Calendar findNewestTotalRowTime(ChartType chartType, AccessToken totalToken) {
    String tableName = chartType.getTableName();
    String dateColumn = "dateColumn";
    // Only rows with interval 12 are considered, the same value that deleteOldAggregatedRows
    // keeps.
    String sql = "SELECT created_at AS " + dateColumn + "" +
        "  FROM " + tableName + "" +
        "  WHERE token_id = " + totalToken.id + "" +
        "    AND interval = " + 12 + "" +
        "  ORDER BY created_at DESC" +
        "  LIMIT 1";
    return queryDate(sql, dateColumn);
  }

  private static Calendar findOldestNonTotalRowTime(ChartType chartType, AccessToken totalToken) {
    String tableName = chartType.getTableName();
    String dateColumn = "dateColumn";
    String sql = "SELECT created_at AS " + dateColumn + "" +
        "  FROM " + tableName + "" +
        "  WHERE interval = " + 12 + "" +
        "  ORDER BY created_at ASC" +
        "  LIMIT 1";
    return queryDate(sql, dateColumn);
  }

  private static Calendar findNewestNonTotalRowTime(ChartType chartType, AccessToken totalToken) {
    String tableName = chartType.getTableName();
    String dateColumn = "dateColumn";
    String sql = "SELECT created_at AS " + dateColumn + "" +
        "  FROM " + tableName + "" +
        "  WHERE interval = " + 12 + "" +
        "  ORDER BY created_at DESC" +
        "  LIMIT 1";
    return queryDate(sql, dateColumn);
  }

  /**
   * Returns null when the query finds no row. LIMIT 1 ensures findUnique sees at most one row.
   */
  private static Calendar queryDate(String sql, String dateColumn) {
    SqlRow row = Ebean.createSqlQuery(sql).findUnique();
    if (row != null) {
      Date date = row.getDate(dateColumn);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      return calendar;
    }
    return null;
  }

  private void deleteAggregatedData() {
    deleteOldAggregatedRows(ChartType.REDEPLOYS_CHART.getTableName());
    deleteOldAggregatedRows(ChartType.SEATS_CHART.getTableName());
  }

  private void deleteOldAggregatedRows(String tableName) {
    logMessage("Deleting old aggregated data from table " + tableName + " ..");
    // Removes every row whose interval is not 12 from the given table and logs how many rows were
    // deleted.
    String sql = "DELETE FROM " + tableName + "" +
        "  WHERE interval != " + 12;
    int rowsDeleted = Ebean.createSqlUpdate(sql).execute();
    logMessage("Aggregated data deleted from table {} ({} rows deleted)", tableName, rowsDeleted);
  }
}
