package com.talnolio.ls.jobs;

import com.talnolio.ls.dto.reporting.StatisticsEvent;

/**
 * Sends the anonymous statistics event.
 */
public class StatisticsReporterJob extends EventMessengerJob {

  private static final StatisticsReporterJob INSTANCE = new StatisticsReporterJob();

  /**
   * Uses the no-message base constructor; a message is never stored here.
   */
  private StatisticsReporterJob() {
  }

  public static StatisticsReporterJob getInstance() {
    return INSTANCE;
  }

  @Override
  public String transmit() {
    // This bypasses the base null-message check, so each call builds and sends a fresh
    // StatisticsEvent.
    return transmitStatistics(new StatisticsEvent());
  }

  public String transmitStatistics(StatisticsEvent event) {
    return transmitMessage(event);
  }
}
