/*
 * Rolls redeploys and seats samples up into coarser rows per token, one target unit at a time from
 * hour to year, and stores them back in the same table with the unit in the interval column.
 * runAggregation refuses overlapping runs and unmigrated databases. It then calls aggregateSamples
 * for each table and unit and sums the inserted row counts. Each aggregateSamples call is
 * incremental: it resumes from the newest row already stored for its unit instead of rebuilding
 * the whole history.
 */
package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlUpdate;
import com.talnolio.ls.AppConfig;
import com.talnolio.ls.util.CalendarUtils;
import com.talnolio.ls.util.DateFormatter;
import com.talnolio.ls.util.StopWatchUtil;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.Play;

/**
 * Aggregates redeploys and seats samples into larger time units.
 * <p/>
 */
public class SampleAggregatorJob implements Runnable, Callable {

  private static final SampleAggregatorJob instance = new SampleAggregatorJob();
  private static final Logger log = LoggerFactory.getLogger(SampleAggregatorJob.class);

  /**
   * Set while runAggregation works and cleared in its finally block; a call that finds it set
   * returns 0.
   */
  private volatile boolean running = false;
  /**
   * Shared between aggregateSamples calls and reset at the start of each, so it times one insert
   * at a time.
   */
  private StopWatch stopWatch = new StopWatch();
  private static final String redeploysSampleTable = "redeploys_sample";
  private static final String seatsSampleTable = "seats_sample";

  private SampleAggregatorJob() {
    //NOP
  }

  public static SampleAggregatorJob getInstance() {
    return instance;
  }

  @Override
  public void run() {
    runAggregation();
  }

  public synchronized Integer runAggregation() {
    if (this.running) {
      log.info("Another instance of SampleAggregatorJob job already running! Skipping!");
      return 0;
    }

    if (!AppConfig.isMigratedTo211() && !Play.application().isTest()) {
      log.info("Skipping sampling until migrations to 2.1.1 are complete");
      return 0;
    }

    log.info("Running SampleAggregatorJob");

    StopWatch sw = StopWatchUtil.startWatch();
    Integer createdRows = 0;
    try {
      this.running = true;
      // Each call's row count is added to the total, and the finally block logs that total even if
      // a later call throws.
      createdRows += aggregateRedeploysSamples(Calendar.HOUR_OF_DAY);
      createdRows += aggregateRedeploysSamples(Calendar.DAY_OF_MONTH);
      createdRows += aggregateRedeploysSamples(Calendar.MONTH);
      createdRows += aggregateRedeploysSamples(Calendar.YEAR);

      createdRows += aggregateSeatsSamples(Calendar.HOUR_OF_DAY);
      createdRows += aggregateSeatsSamples(Calendar.DAY_OF_MONTH);
      createdRows += aggregateSeatsSamples(Calendar.MONTH);
      createdRows += aggregateSeatsSamples(Calendar.YEAR);
      return createdRows;
    } finally {
      log.info("SampleAggregatorJob completed in {} ms; total rows created = {}.", StopWatchUtil.stopWatch(sw), createdRows);
      this.running = false;
    }
  }

  private int aggregateRedeploysSamples(int targetTimeUnit) {
    return aggregateSamples(redeploysSampleTable, targetTimeUnit);
  }

  private int aggregateSeatsSamples(int targetTimeUnit) {
    return aggregateSamples(seatsSampleTable, targetTimeUnit);
  }

  /**
   * Source rows are those whose interval equals the field CalendarUtils.getLargerField returns for
   * the target unit; their timestamps are truncated with the target's date pattern and grouped per
   * token.
   */
  private int aggregateSamples(String sampleTable, int targetTimeUnit) {
    int createdRows = 0;
    int timeUnitToAggregate = CalendarUtils.getLargerField(targetTimeUnit);
    String datePattern = DateFormatter.patternForField(targetTimeUnit);

    String aggregateFunction;
    // Redeploys add up over time while seats keep the peak: source values 4, 7 and 5 give 16 for
    // redeploys but 7 for seats.
    if (redeploysSampleTable.equals(sampleTable)) {  // redeploys/downtime
      aggregateFunction = "SUM(value)";
    }
    else { // seats
      aggregateFunction = "MAX(value)";
    }

    // we don't want to recalculate all aggregated data every time
    // so we find latest data to continue from
    Timestamp lastAggregatedData = Ebean.createSqlQuery(
        "SELECT MAX(created_at) AS lastDate " +
            " FROM " + sampleTable +
            "  WHERE interval = :targetTimeUnit").
        setParameter("targetTimeUnit", targetTimeUnit).
        findUnique().getTimestamp("lastDate");

    // delete last aggregated entry because we may have recalculated that unit
    if (lastAggregatedData != null && targetTimeUnit != Calendar.HOUR_OF_DAY) {
      // The newest target row may cover a period that has gained source rows since it was written,
      // so it is removed and rebuilt by the insert below, which reads source rows from that same
      // timestamp on; HOUR_OF_DAY targets skip this removal.
      Ebean.createSqlUpdate(
          "DELETE FROM " + sampleTable +
              "  WHERE created_at = :endOfAggregatedData AND" +
              "    interval = :interval").
          setParameter("endOfAggregatedData", lastAggregatedData).
          setParameter("interval", targetTimeUnit).execute();
    }

    stopWatch.reset();
    stopWatch.start();

    // we check if created aggregate unit entries don't intersect with existing ones
    // by comparing truncated by unitToAggregate timestamps
    // parse datetime is used to convert string back into timestamp
    // TODO: rewrite this query using ebean bean queries
    SqlUpdate update = Ebean.createSqlUpdate(
        "INSERT INTO " + sampleTable +
            " (created_at, token_id, value, interval) " +
            "  SELECT PARSEDATETIME(FORMATDATETIME(created_at,'" + datePattern + "')," +
            "'" + datePattern + "'), token_id, " + aggregateFunction + ", " + targetTimeUnit + " " +
            "    FROM " + sampleTable +
            " " +
            "    WHERE interval = " + timeUnitToAggregate + " " +
            (lastAggregatedData != null ? "AND created_at >= :endOfAggregatedData " : "") +
            "    GROUP BY token_id, PARSEDATETIME(FORMATDATETIME(created_at,'" + datePattern + "'),'" + datePattern + "')");

    // The endOfAggregatedData placeholder only appears in the SQL when a previous target row
    // exists, so it is bound only then; on a first run every source row is aggregated.
    if (lastAggregatedData != null) {
      update.setParameter("endOfAggregatedData", lastAggregatedData);
    }
    createdRows += update.execute();

    log.info("SampleAggregetorJob#aggregateImpl main sql insert completed in {} ms; inserted {} rows.",
        StopWatchUtil.stopWatch(stopWatch), createdRows);

    return createdRows;
  }

  @Override
  public Object call() {
    return runAggregation();
  }
}
