package com.talnolio.ls.jobs;

import static com.talnolio.licensing.LicenseType.LS_FLOATING;
import static com.talnolio.licensing.LicenseType.LS_MANAGED;
import static org.junit.Assert.*;

import com.avaje.ebean.Ebean;
import com.talnolio.ls.service.HourlyTotalRowsCreatorService;
import com.talnolio.ls.util.CalendarUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipFile;

import models.*;

import org.junit.Test;

import test.AppTest;

/** Each scheduled job run as Global schedules it, on the rows the program keeps. */
public class JobsTest extends AppTest {

  /**
   * Sample rows record their interval as a Calendar field constant, so hourly rows carry
   * HOUR_OF_DAY and the count queries below compare the interval column with these same constants.
   */
  private static final int HOURLY = Calendar.HOUR_OF_DAY;

  /**
   * Samples are stamped at the start of an hour, so a lookup must truncate the same way or it
   * matches no row.
   */
  private static Date hour(int hoursFromNow) {
    return CalendarUtils.truncateToHour(CalendarUtils.toCalendar(hoursFromNow(hoursFromNow))).getTime();
  }

  /**
   * Reads the row again because the job changes the database, not the Lease objects this test
   * holds.
   */
  private static boolean expired(Lease lease) {
    return Lease.find.byId(lease.id).getExpired();
  }

  @Test
  public void leaseExpiratorEndsStaleOnlineAndEndedOfflineLeases() {
    AccessToken floating = token(LS_FLOATING, Product.JRebel);
    Lease stale = lease(floating, 5, false);
    Lease fresh = lease(floating, 0, false);
    Lease staleManaged = lease(token(LS_MANAGED, Product.JRebel), 5, false);
    // An offline lease is judged by valid_until, not by age: this one, aged 60 with valid_until
    // untouched, must survive while the stale online ones at 5 do not.
    Lease offline = lease(floating, 60, true);
    Lease ended = lease(floating, 0, true);
    Lease faulty = lease(floating, 0, true);
    update("UPDATE lease SET valid_until = ? WHERE id = ?", hoursFromNow(-1), ended.id);
    // A null valid_until on an offline lease counts as expired, not as open-ended.
    update("UPDATE lease SET valid_until = NULL WHERE id = ?", faulty.id);

    LeaseExpiratorJob.getInstance().run();

    assertTrue(expired(stale) && expired(staleManaged) && expired(ended) && expired(faulty));
    assertFalse(expired(fresh) || expired(offline));
  }

  @Test
  public void seatsSamplerCountsSeatsPerTokenAndTheProductTotalOncePerHour() {
    license(Product.JRebel, "enterprise", "true", "validUntil", daysFromNow(30));
    AccessToken floating = token(LS_FLOATING, Product.JRebel);
    lease(floating, 0, false);
    lease(floating, 0, true);
    // Seats count online and offline leases but never one flagged expired, so the floating token
    // samples 2 of its three leases.
    update("UPDATE lease SET expired = true WHERE id = ?", lease(floating, 0, false).id);
    AccessToken managed = token(LS_MANAGED, Product.JRebel);
    // Only the active reservation holds a seat, so the managed token samples 1.
    for (boolean active : new boolean[] {true, false}) {
      SeatReservation reservation = new SeatReservation();
      reservation.setRebelClient(client("managed" + active + "@example.com"));
      reservation.setAccessToken(managed);
      reservation.setIsActive(active);
      reservation.save();
    }

    SeatsSamplerJob.getInstance().run();
    // A second run in the same hour adds no rows: the count stays 3, one per token plus the
    // product total.
    SeatsSamplerJob.getInstance().run();

    assertEquals(Integer.valueOf(2), sampleValue("seats_sample", floating, hour(0), HOURLY));
    assertEquals(Integer.valueOf(1), sampleValue("seats_sample", managed, hour(0), HOURLY));
    assertEquals(Integer.valueOf(3), sampleValue("seats_sample", AccessToken.getTotalToken(Product.JRebel), hour(0), HOURLY));
    assertEquals(3, count("seats_sample"));

    // With no start the period reaches back over every earlier sample.
    sample("seats_sample", floating, hour(-2), 4, HOURLY);
    HourlyTotalRowsCreatorService.getInstance().createSeatsTotalRows(null, CalendarUtils.toCalendar(hour(0)));
    // 7 is the floating sample of 4 two hours back plus this hour's 2 and 1.
    assertEquals(Integer.valueOf(7), sampleValue("seats_sample", AccessToken.getTotalToken(Product.JRebel), hour(0), HOURLY));
  }

  @Test
  public void redeploysSamplerSamplesOneHourPerRunWithTheTotal() {
    AccessToken token = token(LS_FLOATING, Product.JRebel);
    RebelClient client = client("dev@example.com");
    // Statistics from the hour starting at hour(-2) land in the sample stamped hour(-1), so a
    // sample carries the end of the hour it covers.
    statistics(client, token, new Date(hour(-2).getTime() + 600000), 3, 2);
    statistics(client, token, new Date(hour(-1).getTime() + 300000), 1, 4);
    AccessToken total = AccessToken.getTotalToken(Product.JRebel);

    // sample() returns how many hours it filled: 1 here, then 0 once run() has caught up to the
    // current hour.
    assertEquals(Integer.valueOf(1), RedeploysSamplerJob.getInstance().sample());
    assertEquals(Integer.valueOf(6000), sampleValue("redeploys_sample", token, hour(-1), HOURLY));
    assertEquals(Integer.valueOf(6000), sampleValue("redeploys_sample", total, hour(-1), HOURLY));
    RedeploysSamplerJob.getInstance().run();
    assertEquals(Integer.valueOf(4000), sampleValue("redeploys_sample", total, hour(0), HOURLY));
    assertEquals(Integer.valueOf(0), RedeploysSamplerJob.getInstance().sample());
    // Two hours, each with a row for the token and one for the total.
    assertEquals(4, count("redeploys_sample"));
  }

  @Test
  public void sampleAggregatorBuildsDaysMonthsAndYearsOnceFromHourlySamples() {
    AccessToken token = token(LS_FLOATING, Product.JRebel);
    Date day = CalendarUtils.truncateToDay(CalendarUtils.daysFromNow(-2)).getTime();
    for (int h = 10; h <= 11; h++) {
      Date at = new Date(day.getTime() + h * 3600000L);
      sample("seats_sample", token, at, h == 10 ? 5 : 2, HOURLY);
      sample("redeploys_sample", token, at, h * 100, HOURLY);
    }

    SampleAggregatorJob.getInstance().run();
    // Aggregating again must not add rows: one month and one year row each, and 5 seat rows in all
    // (2 hourly, day, month, year).
    SampleAggregatorJob.getInstance().runAggregation();

    // Seats take the highest hourly value, 5 of 5 and 2, while redeploys add up, 1000 + 1100 =
    // 2100.
    assertEquals(Integer.valueOf(5), sampleValue("seats_sample", token, day, Calendar.DAY_OF_MONTH));
    assertEquals(Integer.valueOf(2100), sampleValue("redeploys_sample", token, day, Calendar.DAY_OF_MONTH));
    assertEquals(1, count("seats_sample WHERE interval = " + Calendar.MONTH));
    assertEquals(1, count("redeploys_sample WHERE interval = " + Calendar.YEAR));
    assertEquals(5, count("seats_sample"));
  }

  @Test
  public void dataPurgerDeletesOnlyOldDataThatWasSampledOrAggregated() {
    AccessToken token = token(LS_FLOATING, Product.JRebel);
    RebelClient client = client("dev@example.com");
    statistics(client, token, daysFromNow(-100), 1, 1);
    statistics(client, token, daysFromNow(-1), 1, 1);
    sample("redeploys_sample", token, daysFromNow(-1), 1, HOURLY);
    sample("redeploys_sample", token, daysFromNow(-100), 1, HOURLY);
    sample("seats_sample", token, daysFromNow(-100), 1, HOURLY);
    sample("seats_sample", token, daysFromNow(-2), 1, Calendar.DAY_OF_MONTH);
    Lease old = lease(token, 100 * 24 * 60, false);
    lease(token, 100 * 24 * 60, false);
    // Only a lease that is both expired and 100 days old may be purged; the old unexpired one and
    // the recently expired one stay, leaving 2.
    update("UPDATE lease SET expired = true WHERE id IN (?, ?)", old.id, lease(token, 24 * 60, false).id);

    DataPurgerJob.getInstance().run();

    assertEquals(1, count("statistics WHERE created_at > DATEADD('DAY', -2, NOW())"));
    assertEquals(1, count("statistics"));
    assertEquals(1, count("seats_sample WHERE interval = " + Calendar.DAY_OF_MONTH));
    // Hourly redeploy samples are kept, even at 100 days, until day rows exist for them.
    assertEquals("redeploys not aggregated into days yet", 2, count("redeploys_sample"));
    assertNull(Lease.find.byId(old.id));
    assertEquals(2, count("lease"));
  }

  @Test
  public void licenseInvalidatorRemovesTamperedAndPerpetualLicensesAndAuditsExpiry() {
    License valid = license(Product.JRebel, "enterprise", "true", "validUntil", daysFromNow(30));
    License tampered = license(Product.JRebel, "enterprise", "true", "validUntil", daysFromNow(30));
    // Changing a stored column makes the license fail its check, so the job removes it.
    update("UPDATE license SET seats = 100 WHERE id = ?", tampered.id);
    License perpetual = license(Product.JRebel, "enterprise", "true");
    License expired = license(Product.XRebel, "enterprise", "true", "validUntil", daysFromNow(-1));

    LicenseInvalidatorJob.getInstance().run();
    // Running twice must not audit the expiry twice: exactly two system events, removal of the
    // perpetual license first.
    LicenseInvalidatorJob.getInstance().run();

    assertNull(License.find.byId(tampered.id));
    assertNull(License.find.byId(perpetual.id));
    assertNotNull(License.find.byId(valid.id));
    // The valid and the expired license remain; expiry is audited, not removed.
    assertEquals(2, License.find.findRowCount());
    List<Event> events = Ebean.find(Event.class).where().isNull("user").orderBy("id").findList();
    assertEquals(2, events.size());
    assertEquals(EventType.LICENSE_PERPETUAL_REMOVAL, events.get(0).getType());
    assertEquals(perpetual.id, events.get(0).getReferenceId());
    assertEquals(EventType.LICENSE_EXPIRE, events.get(1).getType());
    assertEquals(expired.id, events.get(1).getReferenceId());
  }

  @Test
  public void databaseBackupWritesAZipAndKeepsTheNewestTwo() throws Exception {
    stopApp();
    start(true);
    File older = new File(dataDir, "older.zip");
    File newer = new File(dataDir, "newer.zip");
    older.createNewFile();
    newer.createNewFile();
    InternalStorage.updateOrCreate(InternalStorage.Key.OLDER_BACKUP, older.getAbsolutePath());
    InternalStorage.updateOrCreate(InternalStorage.Key.NEWEST_BACKUP, newer.getAbsolutePath());

    // Keeps two backups: the older file is deleted, the newer moves into the OLDER_BACKUP slot,
    // and the new zip goes under backups.
    DatabaseBackupJob.getInstance().run();

    File backup = new File(InternalStorage.getValue(InternalStorage.Key.NEWEST_BACKUP));
    assertEquals(new File(dataDir, "backups"), backup.getParentFile());
    try (ZipFile zip = new ZipFile(backup)) {
      assertNotNull(zip.getEntry("ls.h2.db"));
    }
    assertFalse(older.exists());
    assertEquals(newer.getAbsolutePath(), InternalStorage.getValue(InternalStorage.Key.OLDER_BACKUP));
  }

  @Test
  public void auditEventsAreWrittenAndListedNewestFirstByTypeGroupAndUser() {
    LicenseServerUser admin = new LicenseServerUser("admin@example.com", "secret1", null);
    admin.save();
    audit.AuditService.logEvent(EventType.LICENSE_UPLOAD, admin, license(Product.JRebel, "enterprise", "true"));
    audit.AuditService.logEvent(EventType.LICENSE_EXPIRE, null, "system");

    // The group filter matches regardless of case and the user filter by email prefix; newest
    // comes first, so the system event leads.
    List<Event> licenseEvents = audit.AuditService.getEvents(0, 10, "license", null).getList();
    assertEquals(2, licenseEvents.size());
    assertEquals("system", licenseEvents.get(0).getDescription().asText());
    Event upload = audit.AuditService.getEvents(0, 10, "LICENSE", "admin@").getList().get(0);
    assertEquals("Ada Lovelace", upload.getDescription().get("licensee").asText());
    assertNotNull(upload.getCreatedAt());
  }

  @Test
  public void rebelUserStatisticsAggregatorSumsTheLastMonthPerUserAndSkipsClientsWithoutUser() {
    AccessToken token = token(LS_FLOATING, Product.JRebel);
    RebelClient client = client("dev@example.com");
    statistics(client, token, daysFromNow(-1), 1, 30);
    statistics(client, token, daysFromNow(-2), 1, 12);
    statistics(client, token, daysFromNow(-40), 1, 1000);
    statistics(client(null), token, daysFromNow(-1), 1, 7);

    RebelUserStatisticsAggregatorJob.getInstance().run();

    // 42 is 30 + 12 from the last month; the 40-day-old row and the client without a user are left
    // out.
    assertEquals(1, count("rebel_user WHERE last_stats = 42 AND id = " + client.getRebelUser().id));
  }
}
