package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;
import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.AppConfig;
import com.talnolio.ls.dto.SamplerTimeWindowDto;
import com.talnolio.ls.dto.UnsampledDataTimeWindowDto;
import com.talnolio.ls.service.HourlyTotalRowsCreatorService;
import com.talnolio.ls.service.SamplerWindowCalculator;
import com.talnolio.ls.util.CalendarUtils;
import com.talnolio.ls.util.StopWatchUtil;

import java.sql.Timestamp;
import java.util.Calendar;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.Play;

/**
 * Hourly sample of the seats in use per access token (seats_sample, interval HOUR_OF_DAY),
 * followed by the per-product total rows.
 */
public class SeatsSamplerJob implements Runnable {
  private static final SeatsSamplerJob instance = new SeatsSamplerJob();
  private static final Logger log = LoggerFactory.getLogger(SeatsSamplerJob.class);

  /** Floating seats are active floating leases, managed seats active reservations of active users. */
  private static final String INSERT_SQL =
      "INSERT INTO seats_sample (created_at, token_id, value, interval) " +
      "  SELECT :sampleTime, c.token_id, SUM(c.cnt), :interval FROM ( " +
      "    SELECT token_id, COUNT(*) AS cnt FROM lease " +
      "     WHERE expired = :expired AND license_type = :floating GROUP BY token_id " +
      "    UNION ALL " +
      "    SELECT sr.access_token_id AS token_id, COUNT(*) AS cnt FROM seat_reservation sr " +
      "      JOIN rebel_client rc ON rc.id = sr.rebel_client_id " +
      "      JOIN rebel_user ru ON ru.id = rc.rebel_user_id " +
      "     WHERE sr.is_active = :active AND ru.is_active = :active GROUP BY sr.access_token_id " +
      "  ) c GROUP BY c.token_id";

  private final HourlyTotalRowsCreatorService service = HourlyTotalRowsCreatorService.getInstance();
  /**
   * Set for the length of one run, so a run that starts while another is sampling returns at once.
   */
  private volatile boolean running = false;

  private SeatsSamplerJob() {
  }

  public static SeatsSamplerJob getInstance() {
    return instance;
  }

  @Override
  public void run() {
    if (running) {
      log.info("Another instance of SeatsSampler job already running! Skipping!");
      return;
    }
    // Sampling waits for the 2.1.1 migrations, except when Play runs in test mode.
    if (!AppConfig.isMigratedTo211() && !Play.application().isTest()) {
      log.info("Skipping sampling until migrations to 2.1.1 are complete");
      return;
    }
    try {
      running = true;
      Calendar now = Calendar.getInstance();
      // When the calculator flags the window as skipped, nothing is inserted and no totals are
      // created.
      SamplerTimeWindowDto window = SamplerWindowCalculator.computeSamplerWindow(getUnsampledDataTimeWindow(now), now);
      if (window.getSkipNextSampling()) {
        log.debug("SeatsSampler: skipped");
        return;
      }
      StopWatch watch = StopWatchUtil.startWatch();
      // Each token holding floating leases or managed reservations gets one row; 3 leases and 2
      // reservations give value 5. Tokens with neither get no row. The interval stores
      // Calendar.HOUR_OF_DAY, the same value getUnsampledDataTimeWindow filters on.
      int rowsCreated = Ebean.createSqlUpdate(INSERT_SQL)
          .setParameter("sampleTime", CalendarUtils.toDate(window.getSamplingEndTime()))
          .setParameter("interval", Calendar.HOUR_OF_DAY)
          .setParameter("expired", false)
          .setParameter("floating", LicenseType.LS_FLOATING.getCode())
          .setParameter("active", true)
          .execute();
      // Totals are built for the same window whose end time stamps the sample rows.
      service.createSeatsTotalRows(window.getSamplingStartTime(), window.getSamplingEndTime());
      log.info("SeatsSamplerJob for {} completed in {} ms; inserted {} rows.",
          CalendarUtils.formatDateTime(window.getSamplingEndTime()), StopWatchUtil.stopWatch(watch), rowsCreated);
    } finally {
      // Reset in finally, so an exception does not block every later run.
      running = false;
    }
  }

  /**
   * Seats can only be counted as they are now, so the window starts at the newest hourly sample,
   * but no earlier than the previous full hour; hours the server missed stay empty.
   */
  private UnsampledDataTimeWindowDto getUnsampledDataTimeWindow(Calendar now) {
    // Cloned so that truncating leaves now, the window end, untouched; now 14:25 gives
    // previousHour 13:00.
    Calendar previousHour = CalendarUtils.truncateToHour((Calendar) now.clone());
    previousHour.add(Calendar.HOUR_OF_DAY, -1);
    // MAX over no rows still returns one row, with a null time, which is passed on to toCalendar
    // and laterOf.
    Timestamp lastSampleTime = Ebean.createSqlQuery(
        "SELECT MAX(created_at) AS lastSampleTime FROM seats_sample WHERE interval = :interval")
        .setParameter("interval", Calendar.HOUR_OF_DAY)
        .findUnique().getTimestamp("lastSampleTime");
    // With the last sample at 11:00 and now 14:25, the start is 13:00, so the hours 11:00 to 13:00
    // get no sample.
    Calendar start = CalendarUtils.laterOf(CalendarUtils.toCalendar(lastSampleTime), previousHour);
    return new UnsampledDataTimeWindowDto(start, now);
  }
}
