/*
 * A lazily created singleton that sends an identify event through the inherited transmitMessage
 * and passes back the string it returns. transmit builds a default IdentifyEvent, while
 * executeWith takes a prepared one, as StatisticsJob does with its shared properties.
 */
package com.talnolio.ls.jobs;

import com.talnolio.ls.dto.reporting.IdentifyEvent;
import com.talnolio.ls.util.StopWatchUtil;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdentifyJob extends EventMessengerJob {

  private static final Logger LOG = LoggerFactory.getLogger(IdentifyJob.class);

  private static IdentifyJob instance = null;

  private IdentifyJob() {
  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized IdentifyJob getInstance() {
    if (instance == null) {
      instance = new IdentifyJob();
    }
    return instance;
  }

  @Override
  public String transmit() {
    return executeWith(new IdentifyEvent());
  }

  public String executeWith(IdentifyEvent event) {
    LOG.info("Running {}", IdentifyJob.class.getSimpleName());
    StopWatch watch = StopWatchUtil.startWatch();
    String uuid = transmitMessage(event);
    LOG.info("{} completed in {} ms", IdentifyJob.class.getSimpleName(), StopWatchUtil.stopWatch(watch));
    return uuid;
  }

}
