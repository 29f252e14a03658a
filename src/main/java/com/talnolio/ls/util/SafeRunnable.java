/*
 * Wraps another runnable so that any Throwable it throws, errors included, is logged rather than
 * propagated; the logger is named after the wrapped task's class.
 */
package com.talnolio.ls.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exception-protected runnable - prevents exceptions from escaping runnable.
 */
public class SafeRunnable implements Runnable {

  private Logger logger;
  private Runnable task;

  /**
   * The task must not be null, since its class is read here to name the logger.
   */
  public SafeRunnable(Runnable task) {
    this.task = task;
    logger = LoggerFactory.getLogger(task.getClass());
  }

  @Override
  public void run() {
    try {
      task.run();
    } catch (Throwable e) {
      logger.error("Encountered a problem:", e);
    }
  }
}
