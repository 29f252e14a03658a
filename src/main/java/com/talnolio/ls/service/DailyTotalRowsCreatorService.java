/*
 * Adds up the interval-12 rows of a chart table into rows for the total access token over a
 * period, and records an empty period as a single zero row. createDailyTotalRows first calls
 * isTotalRowsMissing, which counts total-token rows already stored in the window, and returns
 * early if any exist. Otherwise it runs an INSERT ... SELECT that sums the other tokens' values.
 * The singleton holds no state between calls; the database rows are the only record of which
 * periods are done.
 */
package com.talnolio.ls.service;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlQuery;
import com.avaje.ebean.SqlUpdate;
import com.talnolio.ls.Global;
import com.talnolio.ls.enums.ChartType;
import com.talnolio.ls.util.CalendarUtils;
import com.talnolio.ls.util.StopWatchUtil;

import java.util.Calendar;

import models.AccessToken;
import models.Product;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DailyTotalRowsCreatorService {

  private static final Logger log = LoggerFactory.getLogger(DailyTotalRowsCreatorService.class);
  /**
   * Receives the single timing line written at the end of each completed run; the class logger
   * takes the step messages.
   */
  private static final Logger statsLog = Global.performanceLogger();

  /**
   * Created lazily by getInstance; the method is synchronized so concurrent first calls still
   * share one instance.
   */
  private static DailyTotalRowsCreatorService instance;

  private DailyTotalRowsCreatorService() {
  }

  public static synchronized DailyTotalRowsCreatorService getInstance() {
    if (instance == null) {
      instance = new DailyTotalRowsCreatorService();
    }
    return instance;
  }

  /**
   * Inserts one total-token row per distinct created_at among the interval-12 rows in [startTime,
   * endTime), or one zero row if there are none. The table comes from the chart type. endTime is
   * used as given, while a null startTime widens the window to start at the epoch.
   */
  public void createDailyTotalRows(ChartType type, Calendar startTime, Calendar endTime) {
    StopWatch watch = StopWatchUtil.startWatch();

    if (startTime == null) {
      // A null start becomes time 0, so the window covers every row created before endTime.
      startTime = Calendar.getInstance();
      startTime.setTimeInMillis(0l);
    }

    log.debug("Creating totalRows for chartType {} for period [startTime = {}, endTime = {}]",
            type, CalendarUtils.formatDateTime(startTime), CalendarUtils.formatDateTime(endTime));

    AccessToken totalToken = AccessToken.getTotalToken(Product.JRebel);

    // Returning here keeps a repeated call for the same period from inserting duplicate total
    // rows.
    if (!isTotalRowsMissing(type, totalToken, startTime, endTime)) {
      log.debug("We already have total-token-rows for that period! Skipping!");
      return;
    }

    String tableName = type.getTableName();

    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO ").append(tableName).append(" (created_at, token_id, value, interval) ");
    sb.append("  ( ");
    // SUM with GROUP BY created_at gives each timestamp its own total, and excluding the total
    // token keeps earlier totals out of the sum.
    sb.append("    SELECT created_at, :totalTokenId, SUM(value), ").append(12);
    sb.append("      FROM ").append(tableName).append("      WHERE interval = ").append(12);
    sb.append("        AND created_at >= :fromTime ");
    sb.append("        AND created_at < :untilTime ");
    sb.append("        AND token_id != :totalTokenId ");
    sb.append("      GROUP BY created_at");
    sb.append("  )");
    SqlUpdate totalRowsQuery = Ebean.createSqlUpdate(sb.toString());
    totalRowsQuery.setParameter("totalTokenId", totalToken.id);
    totalRowsQuery.setParameter("fromTime", startTime.getTime());
    totalRowsQuery.setParameter("untilTime", endTime.getTime());
    totalRowsQuery.setParameter("interval", 12);
    int affectedRows = totalRowsQuery.execute();

    if (affectedRows == 0) {
      // Just in case that there are no useful total-rows in this period We insert a row with value of 0, to make sure
      // that we don't re-calculate this period.
      log.debug("0 total-rows inserted. Inserting a zero-total-row to make sure that this period is skipped next time (table " + tableName + ")");
      // The zero row is dated startTime, which lies inside [startTime, endTime), so the next
      // isTotalRowsMissing check for this period finds it and skips the work.
      sb = new StringBuilder();
      sb.append("INSERT INTO ").append(tableName).append("(created_at, token_id, value, interval)");
      sb.append("  VALUES (:createdAt, :totalTokenId, 0, ").append(12).append(");");
      SqlUpdate emptyRowQuery = Ebean.createSqlUpdate(sb.toString());
      emptyRowQuery.setParameter("createdAt", startTime.getTime());
      emptyRowQuery.setParameter("totalTokenId", totalToken.id);
      emptyRowQuery.execute();
    }

    statsLog.info("TotalRowsCreatorService completed in {} ms (for charttype {}; inserted rows {}).",
            StopWatchUtil.stopWatch(watch), type.toString(), affectedRows);
  }

  /**
   * Returns true only when no total-token row with interval 12 exists in [startTime, endTime); any
   * count above zero is logged as a warning and gives false. COUNT(*) always yields exactly one
   * row, so findUnique has a row to read.
   */
  private boolean isTotalRowsMissing(ChartType type, AccessToken totalToken, Calendar startTime, Calendar endTime) {
    boolean isTotalRowMissing = false;

    String tableName = type.getTableName();
    StringBuilder sb = new StringBuilder();
    sb.append("SELECT COUNT(*) AS rowsCount ");
    sb.append("  FROM ").append(tableName).append("  WHERE interval = ").append(12);
    sb.append("    AND created_at >= :fromTime ");
    sb.append("    AND created_at < :untilTime ");
    sb.append("    AND token_id = :totalTokenId ");
    SqlQuery totalTokenRowCountQuery = Ebean.createSqlQuery(sb.toString());
    totalTokenRowCountQuery.setParameter("totalTokenId", totalToken.id);
    totalTokenRowCountQuery.setParameter("fromTime", startTime.getTime());
    totalTokenRowCountQuery.setParameter("untilTime", endTime.getTime());
    totalTokenRowCountQuery.setParameter("interval", 12);

    Integer rowsCount = totalTokenRowCountQuery.findUnique().getInteger("rowsCount");
    if (rowsCount == 0) {
      isTotalRowMissing = true;
    } else {
      log.warn("Weird state! Tried to create total-rows, but already found them!");
    }
    return isTotalRowMissing;
  }
}
