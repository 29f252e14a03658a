/*
 * Adapts the job's aggregateStatistics to Ebean's TxRunnable so Ebean.execute runs it inside a
 * transaction.
 */
package com.talnolio.ls.jobs;

import com.avaje.ebean.TxRunnable;

class StatisticsAggregationTx implements TxRunnable {
  final RebelUserStatisticsAggregatorJob job;

  StatisticsAggregationTx(RebelUserStatisticsAggregatorJob job) {
    this.job = job;
  }

  @Override
  public void run() {
    job.aggregateStatistics();
  }
}
