package com.talnolio.ls.jobs;

import com.talnolio.ls.license.ProductVersion;
import com.talnolio.ls.util.CalendarUtils;

import java.lang.management.ManagementFactory;
import java.util.concurrent.TimeUnit;

import models.Lease;
import models.SeatReservation;
import models.SeatsSample;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Periodically logs a one-line summary of the server's health and usage.
 */
public class ServerStatusService implements Runnable {
  private static final Logger LOG = LoggerFactory.getLogger(ServerStatusService.class);
  private static final ServerStatusService INSTANCE = new ServerStatusService();
  /**
   * Bytes per megabyte; the integer division rounds the memory figures down.
   */
  private static final long MB = 1024L * 1024L;

  private ServerStatusService() {
  }

  public static ServerStatusService getInstance() {
    return INSTANCE;
  }

  @Override
  public void run() {
    LOG.info(getStatus());
  }

  public String getStatus() {
    Runtime runtime = Runtime.getRuntime();
    // This is JVM uptime; 135 minutes shows as 2 h 15 min.
    long uptimeMinutes = TimeUnit.MILLISECONDS.toMinutes(ManagementFactory.getRuntimeMXBean().getUptime());
    // Every call runs three database queries. Memory used is allocated heap minus free heap, shown
    // against the max limit. Thread.activeCount estimates only the caller's thread group.
    return "License Server " + ProductVersion.getCurrentVersion()
        + "; uptime " + uptimeMinutes / 60 + " h " + uptimeMinutes % 60 + " min"
        + "; active floating leases " + Lease.getActiveFloatingLeasesCount()
        + "; active seat reservations " + SeatReservation.find.where().eq("isActive", true).findRowCount()
        + "; newest seats sample " + CalendarUtils.formatDateTime(SeatsSample.findNewestSeatsSampleTime())
        + "; memory used " + (runtime.totalMemory() - runtime.freeMemory()) / MB + " MB of " + runtime.maxMemory() / MB + " MB"
        + "; threads " + Thread.activeCount();
  }
}
