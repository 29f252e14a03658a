package com.talnolio.ls.dto.reporting;

/**
 * Tracked event carrying the license server's anonymous usage statistics.
 */
public class StatisticsEvent extends AbstractStatsEvent {

  public StatisticsEvent() {
    super();
  }

  public StatisticsEvent(IdentifyAndStatsProperties iasp) {
    super(iasp);
  }

  @Override
  public String getName() {
    // Event name sent with the statistics properties.
    return "Statistics";
  }
}
