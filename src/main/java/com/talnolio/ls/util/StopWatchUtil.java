/*
 * Starts a commons-lang StopWatch and later stops it, returning the elapsed milliseconds;
 * stopWatch needs a watch that is still running.
 */
package com.talnolio.ls.util;

import org.apache.commons.lang3.time.StopWatch;

public class StopWatchUtil {
  public static StopWatch startWatch() {
    StopWatch watch = new StopWatch();
    watch.start();
    return watch;
  }
  public static long stopWatch(StopWatch watch) {
    watch.stop();
    return watch.getTime();
  }
}
