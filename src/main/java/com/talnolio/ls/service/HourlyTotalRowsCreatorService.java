/*
 * Builds total-token rows for the redeploys chart and the seats chart. Each row sums the other
 * tokens' rows from a window shifted one hour later and is stored at the period's end time.
 * createHourlyTotalRows follows a check, insert, then zero-row path through isTotalRowsMissing, as
 * the daily service does, for one product's total token. createSeatsTotalRows instead upserts one
 * row per product with uploaded licenses, so running it again overwrites rather than duplicates.
 * The interval column is set to Calendar.HOUR_OF_DAY in every query.
 */
package com.talnolio.ls.service;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlQuery;
import com.avaje.ebean.SqlUpdate;
import com.avaje.ebean.annotation.Transactional;
import com.talnolio.ls.Global;
import com.talnolio.ls.enums.ChartType;
import com.talnolio.ls.util.CalendarUtils;
import com.talnolio.ls.util.StopWatchUtil;

import java.util.Calendar;
import java.util.Set;

import models.AccessToken;
import models.License;
import models.Product;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HourlyTotalRowsCreatorService {

  private static final Logger log = LoggerFactory.getLogger(HourlyTotalRowsCreatorService.class);
  private static final Logger statsLog = Global.performanceLogger();
  
  private static HourlyTotalRowsCreatorService instance;
  
  private HourlyTotalRowsCreatorService() {
  }
  
  /**
   * Lazily created; synchronized so concurrent first calls cannot create two instances.
   */
  public static synchronized HourlyTotalRowsCreatorService getInstance() {
    if (instance == null) {
      instance = new HourlyTotalRowsCreatorService();
    }
    return instance;
  }
  
  /**
   * Stores a single redeploys total row dated endTime for the shifted hour window, or a zero row
   * when no other-token rows fall in it. Nothing is written if a total row already exists there.
   */
  public void createHourlyTotalRows(Calendar startTime, Calendar endTime) {
    StopWatch watch = StopWatchUtil.startWatch();
    
    ChartType type = ChartType.REDEPLOYS_CHART;
    
    if(startTime == null) {
      // A null start becomes the epoch, so the sum covers everything created up to one hour after
      // endTime.
      startTime = Calendar.getInstance();
      startTime.setTimeInMillis(0l);
    }
    
    log.debug("Creating totalRows for chartType {} for period [sampleRecordTime = {} startTime = {}, endTime = {}]"
        , type.toString(), CalendarUtils.formatDateTime(endTime), CalendarUtils.formatDateTime(startTime),
        CalendarUtils.formatDateTime(endTime));

    AccessToken totalToken = AccessToken.getTotalToken(Product.JRebel);
    
    // Skipping here prevents a second total row for the same window when the method is called
    // again.
    if(!isTotalRowsMissing(type, totalToken, startTime, endTime)) {
      log.debug("We already have total-token-rows for that period! Skipping!");
      return;
    }
    
    String tableName = type.getTableName();

    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO ").append(tableName).append(" (created_at, token_id, value, interval) ");
    sb.append("  ( ");
    // Because tickTime is the constant :untilTime, GROUP BY tickTime folds all matching rows into
    // one summed row. When nothing matches, no group forms and zero rows are inserted, which sends
    // the code to the zero-row branch.
    sb.append("    SELECT :untilTime as tickTime, :totalTokenId, SUM(value), :interval ");
    sb.append("      FROM ").append(tableName).append("      WHERE interval = :interval ");
    // Both bounds are moved one hour later. For example, with fromTime 10:00 and untilTime 11:00,
    // rows created from 11:00 up to but not including 12:00 are summed and stored with created_at
    // 11:00.
    sb.append("        AND created_at >= DATEADD('HOUR', 1, :fromTime) ");
    sb.append("        AND created_at < DATEADD('HOUR', 1, :untilTime) ");
    sb.append("        AND token_id != :totalTokenId ");
    sb.append("      GROUP BY tickTime");
    sb.append("  )");
    SqlUpdate totalRowsQuery = Ebean.createSqlUpdate(sb.toString());
    totalRowsQuery.setParameter("totalTokenId", totalToken.id);
    totalRowsQuery.setParameter("fromTime", startTime.getTime());
    totalRowsQuery.setParameter("untilTime", endTime.getTime());
    totalRowsQuery.setParameter("interval", Calendar.HOUR_OF_DAY);
    int affectedRows = totalRowsQuery.execute();
    
    if(affectedRows == 0) {
      // Just in case that there are no useful total-rows in this period We insert a row with value of 0, to make sure
      // that we don't re-calculate this period.
      log.debug("0 total-rows inserted. Inserting a zero-total-row to make sure that this period is skipped next time (table " + tableName + ")");
      // The zero row uses the same endTime date as a real total row. It falls inside the check
      // window [start+1h, end+1h) whenever endTime is at least one hour after startTime, so a
      // later check skips the period.
      sb = new StringBuilder();
      sb.append("INSERT INTO ").append(tableName).append("(created_at, token_id, value, interval)");
      sb.append("  VALUES (:tickTime, :totalTokenId, 0, :interval);");
      SqlUpdate emptyRowQuery = Ebean.createSqlUpdate(sb.toString());
      emptyRowQuery.setParameter("tickTime", endTime.getTime());
      emptyRowQuery.setParameter("totalTokenId", totalToken.id);
      emptyRowQuery.setParameter("interval", Calendar.HOUR_OF_DAY);
      emptyRowQuery.execute();
    }
    
    statsLog.info("TotalRowsCreatorService completed in {} ms (for charttype {}; inserted rows {}).",
         StopWatchUtil.stopWatch(watch), type.toString(), affectedRows);
  }
  
  /**
   * Counts total-token rows in the same shifted window as the insert, so it sees exactly what a
   * previous run stored. It returns true only for a count of zero and logs a warning otherwise.
   */
  private boolean isTotalRowsMissing(ChartType type, AccessToken totalToken, Calendar startTime, Calendar endTime) {
    boolean isTotalRowMissing = false;
    
    String tableName = type.getTableName();
    StringBuilder sb = new StringBuilder();
    sb.append("SELECT COUNT(*) AS rowsCount ");
    sb.append("  FROM ").append(tableName).append("  WHERE interval = :interval ");
    sb.append("    AND created_at >= DATEADD('HOUR', 1, :fromTime) ");
    sb.append("    AND created_at < DATEADD('HOUR', 1, :untilTime) ");
    sb.append("    AND token_id = :totalTokenId ");
    SqlQuery totalTokenRowCountQuery = Ebean.createSqlQuery(sb.toString());
    totalTokenRowCountQuery.setParameter("totalTokenId", totalToken.id);
    totalTokenRowCountQuery.setParameter("fromTime", startTime.getTime());
    totalTokenRowCountQuery.setParameter("untilTime", endTime.getTime());
    totalTokenRowCountQuery.setParameter("interval", Calendar.HOUR_OF_DAY);

    Integer rowsCount = totalTokenRowCountQuery.findUnique().getInteger("rowsCount");
    if(rowsCount == 0) {
      isTotalRowMissing = true;
    } else {
      log.warn("Weird state! Tried to create total-rows, but already found them!");
    }
    return isTotalRowMissing;
  }

  
  /**
   * Runs in a single transaction, so every product's row for the period is committed together.
   * Products are handled one by one, each with its own stopwatch and log line.
   */
  @Transactional
  public void createSeatsTotalRows(Calendar startTime, Calendar endTime) {
    // Ebean takes a MERGE for a query and would roll it back unless the transaction is marked as modifying.
    Ebean.currentTransaction().addModification(ChartType.SEATS_CHART.getTableName(), true, true, false);
    ChartType type = ChartType.SEATS_CHART;

    if(startTime == null) {
      startTime = Calendar.getInstance();
      startTime.setTimeInMillis(0l);
    }

    // When no product has an uploaded license, the loop does nothing and no row is written.
    Set<Product> products = License.getProductsWithUploadedLicenses().keySet();
    for (Product product : products) {
      StopWatch watch = StopWatchUtil.startWatch();

      log.debug("Creating totalRows for chartType {} for period [sampleRecordTime = {} startTime = {}, endTime = {}]"
              , type.toString(), CalendarUtils.formatDateTime(endTime), CalendarUtils.formatDateTime(startTime),
              CalendarUtils.formatDateTime(endTime));

      AccessToken totalToken = AccessToken.getTotalToken(product);

      // Inserts or updates the total row of this product for the period.
      StringBuilder query = new StringBuilder();
      // MERGE with KEY updates the row matching created_at, token_id and interval if one exists,
      // and inserts it otherwise. This is why no existence check is needed before it.
      query.append("MERGE INTO seats_sample ");
      query.append("(created_at, token_id, value, interval) ");
      query.append("KEY (created_at, token_id, interval) ");
      query.append("VALUES( ");
      query.append("  :untilTime, ");
      query.append("  :totalTokenId, ");
      // IFNULL turns the NULL that SUM returns for an empty window into 0, so a row is always
      // written for each product.
      query.append("  IFNULL( ");
      query.append("    (SELECT SUM(value) ");
      query.append("       FROM seats_sample ss ");
      // Joining access_token limits the sum to rows whose token belongs to the current product,
      // giving each product a separate total.
      query.append("       JOIN access_token at ON ss.token_id = at.id ");
      query.append("      WHERE ss.interval = :interval ");
      query.append("           AND ss.created_at >= DATEADD('HOUR', 1, :fromTime) ");
      query.append("           AND ss.created_at < DATEADD('HOUR', 1, :untilTime) ");
      query.append("           AND ss.token_id != :totalTokenId ");
      query.append("           AND at.product = :product), ");
      query.append("     0), ");
      query.append("  :interval ");
      query.append(")");

      SqlUpdate totalRowsQuery = Ebean.createSqlUpdate(query.toString());
      totalRowsQuery.setParameter("totalTokenId", totalToken.id);
      totalRowsQuery.setParameter("fromTime", startTime.getTime());
      totalRowsQuery.setParameter("untilTime", endTime.getTime());
      totalRowsQuery.setParameter("interval", Calendar.HOUR_OF_DAY);
      totalRowsQuery.setParameter("product", product);
      int affectedRows = totalRowsQuery.execute();

      statsLog.info("TotalRowsCreatorService completed in {} ms (for charttype {}; rows affected {}).",
         StopWatchUtil.stopWatch(watch), type.toString(), affectedRows);
    }
  }
}
