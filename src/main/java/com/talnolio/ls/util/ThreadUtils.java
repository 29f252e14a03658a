package com.talnolio.ls.util;

public class ThreadUtils {

  /**
   * Sleeps for the given time; an interrupt just ends the sleep early. The interrupt flag is not
   * restored, so later I/O on this thread (e.g. H2 file channels) is not disturbed.
   */
  public static void sleepQuietly(long millis) {
    try {
      // A negative millis makes Thread.sleep throw IllegalArgumentException, which is not caught.
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      // ignored
    }
  }
}
