package com.talnolio.ls;

import java.util.concurrent.TimeUnit;

/**
 * Initial delay and period of a scheduled job, both held in {@link #timeUnit()}.
 */
public class JobSchedule {

  private static final TimeUnit UNIT = TimeUnit.MILLISECONDS;

  private final long initialDelay;
  private final long period;

  public JobSchedule(long initialDelay, TimeUnit initialDelayUnit, long period, TimeUnit periodUnit) {
    // TimeUnit.convert drops finer fractions and saturates at Long.MAX_VALUE; e.g. 2 MINUTES gives
    // 120000.
    this.initialDelay = UNIT.convert(initialDelay, initialDelayUnit);
    this.period = UNIT.convert(period, periodUnit);
  }

  public long getInitialDelay() {
    return initialDelay;
  }

  public long getPeriod() {
    return period;
  }

  public static TimeUnit timeUnit() {
    return UNIT;
  }
}
