package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.annotation.Transactional;
import com.avaje.ebeaninternal.api.SpiTransaction;

import com.talnolio.ls.util.CalendarUtils;
import com.talnolio.ls.util.StopWatchUtil;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * To run manually, use job =
 * RebelUserStatisticsAggregatorJob.getInstance(); job.run();
 */
public class RebelUserStatisticsAggregatorJob implements Runnable {

  private static final Logger log = LoggerFactory.getLogger(RebelUserStatisticsAggregatorJob.class);

  /**
   * Eagerly created singleton; the private constructor keeps callers on getInstance.
   */
  private static final RebelUserStatisticsAggregatorJob instance = new RebelUserStatisticsAggregatorJob();

  public static RebelUserStatisticsAggregatorJob getInstance() {
    return instance;
  }

  private RebelUserStatisticsAggregatorJob() {
    //NOP
  }

  /**
   * Updates the statistics aggregated in RebelUser
   */
  @Override
  @Transactional
  public void run() {
    log.info("Running RebelUserStatisticsAggregatorJob");
    StopWatch watch = StopWatchUtil.startWatch();

    // Order matters: the reset must run before the aggregation, otherwise stale totals survive for
    // users with no statistics in the last 30 days.
    resetLastStats();

    aggregateInTransaction();

    log.info("Job completed in {} ms", StopWatchUtil.stopWatch(watch));
  }

  /**
   * Will reset last_stats on all rebel users where last_stats != 0
   */
  private void resetLastStats() {
    // Zeroing every user first is what lets users with no recent statistics end at 0, because the
    // MERGE below only touches users that have rows in the window.
    Ebean.createSqlUpdate("UPDATE rebel_user SET last_stats = 0 WHERE last_stats <> 0").execute();
  }

  /**
   * Runs the aggregation inside an Ebean transaction.
   */
  private void aggregateInTransaction() {
    Ebean.execute(new StatisticsAggregationTx(this));
  }

  /**
   * Updates last_stats with aggregated values, coming from statistics table. <br>
   * <br>
   * Note that rebel users with no statistics will be left with last_stats = 0; This means
   * resetLastStats is absolutely necessary.
   */
  final void aggregateStatistics() {
    resetBatchControl();

    // MERGE updates last_stats by id for users that have statistics; users without matching rows
    // keep the 0 set by resetLastStats. Null durations are excluded so SUM is not skewed, and clients
    // without a user, whose NULL id cannot be merged.
    int updatedCount = Ebean
        .createSqlUpdate(
            "MERGE INTO rebel_user(id, last_stats) " +
                "SELECT rc.rebel_user_id, SUM(s.duration) " +
                "FROM statistics s JOIN rebel_client rc ON rc.id = s.rebel_id " +
                "WHERE s.duration IS NOT NULL AND s.created_at > :minDate AND rc.rebel_user_id IS NOT NULL " +
                "GROUP BY rc.rebel_user_id "
            )
        .setParameter("minDate", CalendarUtils.daysFromNow(-30).getTime())
        .setAutoTableMod(false)
        .execute();

    // The count is rows merged, which is one per rebel user with recent statistics.
    log.info("Job updated {} Rebel clients.", updatedCount);
  }

  /**
   * Re-applies the batch control of the current transaction.
   */
  private void resetBatchControl() {
    ((SpiTransaction) Ebean.currentTransaction())
        .setBatchControl(((SpiTransaction) Ebean.currentTransaction()).getBatchControl());
  }

}
