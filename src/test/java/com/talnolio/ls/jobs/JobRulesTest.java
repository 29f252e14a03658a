package com.talnolio.ls.jobs;

import static org.junit.Assert.*;

import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.AppConfig;
import com.talnolio.ls.dto.SamplerTimeWindowDto;
import com.talnolio.ls.dto.UnsampledDataTimeWindowDto;
import com.talnolio.ls.service.SamplerWindowCalculator;
import com.talnolio.ls.util.CalendarUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import models.*;

import org.junit.Test;

import test.AppTest;

/** The sampler's time window and the upgrade jobs' guards (on a file database: upgrades back it up). */
public class JobRulesTest extends AppTest {

  /**
   * start(true) gives a file database, because the upgrade jobs write backups under dataDir.
   */
  @Override
  public void startApp() throws Exception {
    start(true);
  }

  /**
   * Time is fixed on one day in the local zone with seconds cleared, so only hour and minute vary.
   */
  private static Calendar at(int hour, int minute) {
    Calendar c = Calendar.getInstance();
    c.clear();
    c.set(2024, Calendar.MAY, 6, hour, minute);
    return c;
  }

  /**
   * Returns "skip" or "start-end" as hours of day, e.g. "8-9".
   */
  private static String window(Calendar from, Calendar to, Calendar now) {
    SamplerTimeWindowDto window = SamplerWindowCalculator.computeSamplerWindow(new UnsampledDataTimeWindowDto(from, to), now);
    return window.getSkipNextSampling() ? "skip" : window.getSamplingStartTime().get(Calendar.HOUR_OF_DAY) + "-"
        + window.getSamplingEndTime().get(Calendar.HOUR_OF_DAY);
  }

  private int backups() {
    // list() returns null if the backups folder is missing, which fails with NullPointerException.
    return new File(dataDir, "backups").list().length;
  }

  @Test
  public void samplerWindowIsTheFirstFinishedHourOfTheUnsampledData() {
    // No data gives skip. Data from 8:10 to 10:25 seen at 10:40 gives 8-9. Data from 9:10 to 9:50
    // seen at 10:05 gives 9-10. Data only in the unfinished hour 10 gives skip.
    assertEquals("skip", window(null, null, at(10, 40)));
    assertEquals("8-9", window(at(8, 10), at(10, 25), at(10, 40)));
    assertEquals("9-10", window(at(9, 10), at(9, 50), at(10, 5)));
    assertEquals("skip", window(at(10, 5), at(10, 20), at(10, 40)));
  }

  @Test
  public void migrateTo300WaitsFor211AndGivesEachClientWithoutUserItsOwnUserOnce() {
    // Until setMigratedTo211, the run changes nothing and the clients keep no user.
    RebelClient first = client(null);
    RebelClient second = client(null);
    MigrateTo300Job.getInstance().run();
    assertNull(RebelClient.find.byId(first.id).getRebelUser());

    AppConfig.setMigratedTo211();
    MigrateTo300Job.getInstance().run();
    RebelUser user = RebelClient.find.byId(first.id).getRebelUser();
    // After 211, each client gets its own active user, and the run makes exactly one backup.
    assertTrue(user.isActive() && !user.id.equals(RebelClient.find.byId(second.id).getRebelUser().id));
    assertEquals(1, backups());

    // A client added after the migration gets no user: the job acts only once.
    RebelClient later = client(null);
    MigrateTo300Job.getInstance().run();
    assertNull(RebelClient.find.byId(later.id).getRebelUser());
  }

  @Test
  public void migrateTo211WaitsForTheUpgradeLockThenAddsDailyTotalsADayPerRun() {
    // 36,000,000 ms is 10 h, so this is 10:00 three days ago.
    Date ten = new Date(CalendarUtils.truncateToDay(CalendarUtils.daysFromNow(-3)).getTimeInMillis() + 36000000L);
    // Minute samples of 2 and 3 on two tokens, plus an hourly total of 9 that the migration must
    // drop.
    sample("seats_sample", token(LicenseType.LS_FLOATING, Product.JRebel), ten, 2, Calendar.MINUTE);
    sample("seats_sample", token(LicenseType.LS_MANAGED, Product.JRebel), ten, 3, Calendar.MINUTE);
    AccessToken total = AccessToken.getTotalToken(Product.JRebel);
    sample("seats_sample", total, ten, 9, Calendar.HOUR_OF_DAY);

    // While the 3.0.0 lock is held, the 2.1.1 job does nothing, so the three rows stay.
    assertTrue(MigrateTo300Job.getInstance().tryAcquire());
    MigrateTo211Job.getInstance().run();
    MigrateTo300Job.getInstance().release();
    assertEquals(3, count("seats_sample"));

    // The first real run backs up, replaces the hourly total with a minute total of 2 + 3 = 5, and
    // does not yet set the flag. The next run sets it, leaving three rows.
    MigrateTo211Job.getInstance().run();
    assertEquals(1, backups());
    assertNull("old aggregates are dropped", sampleValue("seats_sample", total, ten, Calendar.HOUR_OF_DAY));
    assertEquals(Integer.valueOf(5), sampleValue("seats_sample", total, ten, Calendar.MINUTE));
    assertFalse(AppConfig.isMigratedTo211());
    MigrateTo211Job.getInstance().run();
    assertTrue(AppConfig.isMigratedTo211());
    assertEquals(3, count("seats_sample"));
  }
}
