/*
 * A lazily created singleton whose transmit sends usage analytics only when AppConfig enables
 * statistics. One IdentifyAndStatsProperties object is built and shared by two events: an identify
 * event sent through IdentifyJob, then a statistics event sent through StatisticsReporterJob.
 */
package com.talnolio.ls.jobs;

import com.talnolio.ls.AppConfig;
import com.talnolio.ls.dto.reporting.IdentifyAndStatsProperties;
import com.talnolio.ls.dto.reporting.IdentifyEvent;
import com.talnolio.ls.dto.reporting.StatisticsEvent;
import com.talnolio.ls.util.StopWatchUtil;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StatisticsJob extends EventMessengerJob {
  private static final Logger LOG = LoggerFactory.getLogger(StatisticsJob.class);

  private static StatisticsJob instance = null;

  private StatisticsJob() {
  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized StatisticsJob getInstance() {
    if (instance == null) {
      instance = new StatisticsJob();
    }
    return instance;
  }

  /**
   * Runs Usage Analytics job (IdentifyJob and StatisticsReporterJob).
   */
  @Override
  public String transmit() {
    if (!AppConfig.isStatisticsEnabled()) {
      LOG.info("Statistics is disabled by user");
    } else {
      LOG.info("Running {}", StatisticsJob.class.getSimpleName());
      StopWatch watch = StopWatchUtil.startWatch();
      // both events share the same properties
      IdentifyAndStatsProperties properties = new IdentifyAndStatsProperties();
      // first send out the "identify" message
      IdentifyJob.getInstance().executeWith(new IdentifyEvent(properties));
      // then send out the statistics message
      StatisticsReporterJob.getInstance().transmitStatistics(new StatisticsEvent(properties));
      LOG.info("{} completed in {} ms", StatisticsJob.class.getSimpleName(), StopWatchUtil.stopWatch(watch));
    }
    // Returns an empty string whether or not anything was sent. The identify result from
    // executeWith is not used.
    return "";
  }
}
