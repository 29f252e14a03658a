/*
 * Turns raw statistics rows into hourly redeploy samples per token, one sampling window per call,
 * and keeps going until it has caught up with the current hour. sample() refuses overlapping runs
 * and unmigrated databases. It then asks SamplerWindowCalculator for a window built from the span
 * of unsampled statistics, inserts one summed row per token into redeploys_sample, and has
 * HourlyTotalRowsCreatorService build totals for the same window. The window bounds and the skip
 * flag are instance state written by updateSamplingWindow and read later in the same sample()
 * call.
 */
package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlRow;
import com.talnolio.ls.AppConfig;
import com.talnolio.ls.Global;
import com.talnolio.ls.dto.SamplerTimeWindowDto;
import com.talnolio.ls.dto.UnsampledDataTimeWindowDto;
import com.talnolio.ls.service.HourlyTotalRowsCreatorService;
import com.talnolio.ls.service.SamplerWindowCalculator;
import com.talnolio.ls.util.CalendarUtils;
import com.talnolio.ls.util.SafeRunnable;
import com.talnolio.ls.util.StopWatchUtil;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import models.AccessToken;
import models.Product;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.Play;

public class RedeploysSamplerJob implements Runnable, Callable {
  private static final RedeploysSamplerJob instance = new RedeploysSamplerJob();
  private static final Logger log = LoggerFactory.getLogger(RedeploysSamplerJob.class);

  private HourlyTotalRowsCreatorService service;

  /**
   * Set for the whole body of sample() and cleared in its finally block; a call that finds it set
   * returns 0 without sampling.
   */
  private volatile boolean running = false;



  /**
   * Start and end of the current window; this class sets them through updateSamplingWindow and
   * reuses them for the insert, the totals service and the catch-up check.
   */
  public Calendar samplingFloatStartTime;
  public Calendar samplingFloatEndTime;
  private boolean skipNextSampling = false;

  private StopWatch stopWatch = new StopWatch();

  private RedeploysSamplerJob() {
    service = HourlyTotalRowsCreatorService.getInstance();
  }

  public static RedeploysSamplerJob getInstance() {
    return instance;
  }

  public boolean isSkipNextSampling() {
    return skipNextSampling;
  }

  /**
   * The calculator decides both bounds and whether this run is skipped; all three values are
   * overwritten on every call.
   */
  private void updateSamplingWindow() {
    SamplerTimeWindowDto timeWindow = SamplerWindowCalculator.computeSamplerWindow(
        getUnsampledDataTimeWindow(),
        Calendar.getInstance());

    this.setSamplingFloatStartTime(timeWindow.getSamplingStartTime());
    this.setSamplingFloatEndTime(timeWindow.getSamplingEndTime());
    this.skipNextSampling = timeWindow.getSkipNextSampling();
  }

  /**
   * @return time window with {@link startTime} and {@link endTime} for statistics that were
   *         entered into database and not sampled
   */
  public UnsampledDataTimeWindowDto getUnsampledDataTimeWindow() {
    Timestamp unsampledDataStart;
    Timestamp unsampledDataEnd;

    AccessToken total = AccessToken.getTotalToken(Product.JRebel);

    // Latest sample time, ignoring the rows of the JRebel total token so that only per-token
    // samples mark how far sampling has got.
    Timestamp lastSampleTime = Ebean.createSqlQuery(
        "SELECT MAX(created_at) AS lastSampleTime " +
            "  FROM redeploys_sample " +
            " WHERE token_id != :totalTokenId").
        setParameter("totalTokenId", total.id).findUnique().getTimestamp("lastSampleTime");

    // if samples were not produced yet, calculate base on statistics we have so far
    if (lastSampleTime == null) {
      SqlRow sqlRow = Ebean.createSqlQuery(
          "SELECT MIN(created_at) AS unsampledDataStart, MAX(created_at) AS unsampledDataEnd " +
              "  FROM statistics")
          .findUnique();
      unsampledDataStart = sqlRow.getTimestamp("unsampledDataStart");
      unsampledDataEnd = sqlRow.getTimestamp("unsampledDataEnd");
    }
    else { // otherwise take statistics after the last sample
      // Uses >= because the insert in sample() treats its end bound as exclusive: statistics
      // stamped exactly at the last sample time were left out of that window and must open the
      // next one.
      SqlRow sqlRow = Ebean.createSqlQuery(
          "SELECT MIN(created_at) AS unsampledDataStart, MAX(created_at) AS unsampledDataEnd " +
              "  FROM statistics " +
              "  WHERE created_at >= :lastSampleTime").
          setParameter("lastSampleTime", lastSampleTime).
          findUnique();

      unsampledDataStart = sqlRow.getTimestamp("unsampledDataStart");
      unsampledDataEnd = sqlRow.getTimestamp("unsampledDataEnd");
    }

    Calendar startTime = CalendarUtils.toCalendar(unsampledDataStart);
    Calendar endTime = CalendarUtils.toCalendar(unsampledDataEnd);

    return new UnsampledDataTimeWindowDto(startTime, endTime);
  }

  @Override
  public void run() {
    sample();
  }

  @SuppressWarnings("synthetic-access")
  public synchronized Integer sample() {
    if (this.running) {
      log.info("Another instance of RedeploysSampler job already running! Skipping!");
      return 0;
    }

    // Sampling runs only once the 2.1.1 migrations are complete, or under tests.
    if (!AppConfig.isMigratedTo211() && !Play.application().isTest()) {
      log.info("Skipping sampling until migrations to 2.1.1 are complete");
      return 0;
    }

    try {
      this.running = true;

      updateSamplingWindow();

      // Stops here when the calculator found nothing to sample; the running flag is still cleared
      // by the finally block.
      if (skipNextSampling) {
        log.debug("RedeploysSampler: skipped");
        return 0;
      }

      long t = System.currentTimeMillis();

      log.info("Running job " + this.getClass().getSimpleName() +
          " (samplingFloatStartTime = {}, samplingFloatEndTime = {})",
          CalendarUtils.formatDateTime(getSamplingFloatStartTime()),
          CalendarUtils.formatDateTime(getSamplingFloatEndTime()));

      // This query inserts redeploys sample data into redeploys_sample table.
      stopWatch.reset();
      stopWatch.start();

      // Writes one row per token for the half-open window, stamped with the window end and tagged
      // with the Calendar.HOUR_OF_DAY constant as its interval; a window from 10:00 to 11:00 sums
      // redeploys * duration * 1000 over statistics from 10:00 up to but not including 11:00 and
      // stores the result at 11:00.
      int rowsCreated = Ebean.createSqlUpdate(
          "INSERT INTO redeploys_sample (created_at, token_id, value, interval) " +
              "  SELECT :samplingFloatEndTime, token_id, SUM(redeploys * duration * 1000), :interval " +
              "    FROM statistics " +
              "    WHERE created_at >= :samplingFloatStartTime AND created_at < :samplingFloatEndTime " +
              "    GROUP BY token_id")
          .setParameter("samplingFloatStartTime", CalendarUtils.toDate(getSamplingFloatStartTime()))
          .setParameter("samplingFloatEndTime", CalendarUtils.toDate(getSamplingFloatEndTime()))
          .setParameter("interval", Calendar.HOUR_OF_DAY)
          .execute();

      // calculate hourly totals after recalculating samples
      service.createHourlyTotalRows(getSamplingFloatStartTime(), getSamplingFloatEndTime());

      log.info("RedeploysSamplerJob completed in {} ms; main sql insert took {} ms; inserted {} rows.",
          (System.currentTimeMillis() - t), StopWatchUtil.stopWatch(stopWatch), rowsCreated);

      Calendar now = Calendar.getInstance();

      // If the window ended in an earlier hour than now, backlog remains, so another run is queued
      // ten minutes later through SafeRunnable; a window ending at 09:00 when it is 11:15
      // schedules a follow-up, while one ending at 11:00 does not. Tests never reschedule.
      if (!CalendarUtils.isSameHour(now, getSamplingFloatEndTime()) && !Play.application().isTest()) {
        log.info("Redeploy samples are not calculated fully, continuing...");
        Global.scheduleOnce(new SafeRunnable(this), 10L, TimeUnit.MINUTES);
      }

      return rowsCreated;
    } finally {
      this.running = false;
    }
  }

  @Override
  public Object call() {
    return sample();
  }

  public Calendar getSamplingFloatStartTime() {
    return samplingFloatStartTime;
  }

  public void setSamplingFloatStartTime(Calendar samplingFloatStartTime) {
    this.samplingFloatStartTime = samplingFloatStartTime;
  }

  public Calendar getSamplingFloatEndTime() {
    return samplingFloatEndTime;
  }

  public void setSamplingFloatEndTime(Calendar samplingFloatEndTime) {
    this.samplingFloatEndTime = samplingFloatEndTime;
  }
}
