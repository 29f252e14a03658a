package com.talnolio.ls.mail;

import static org.junit.Assert.*;

import com.avaje.ebean.Ebean;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.talnolio.ls.jobs.ExpiringLicenseMailerJob;
import com.talnolio.ls.service.SeatsExhaustedMailService;
import com.talnolio.ls.service.notification.AllSeatsExhaustedNotifier;
import com.talnolio.ls.util.BoundedExecutor;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.internet.MimeMessage;

import models.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import test.AppTest;

/** The expiring-license and seat mails, sent to a local GreenMail SMTP server, and when seat mails go out. */
public class MailTest extends AppTest {

  private GreenMail smtp;
  private int port;

  @Before
  public void startSmtp() throws Exception {
    port = freePort();
    smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
    smtp.start();
    saveSmtp(port);
    activate();
  }

  @After
  public void stopSmtp() {
    smtp.stop();
  }

  private static int freePort() throws Exception {
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }

  private static void saveSmtp(int port) {
    Setting.SmtpSettings settings = new Setting.SmtpSettings();
    settings.host = "127.0.0.1";
    settings.port = port;
    settings.from = "ls@example.com";
    Setting.saveSmtpSettings(settings);
  }

  /** Waits for the seat mail worker, then lists the mails received as "subject to recipient: body". */
  private List<String> mails(int expected) throws Exception {
    // Seat mails are sent on a background executor held in a private static field, so the test
    // waits for it to go idle, at most 500 × 20 ms.
    Field field = SeatsExhaustedMailService.class.getDeclaredField("executor");
    field.setAccessible(true);
    BoundedExecutor executor = (BoundedExecutor) field.get(null);
    for (int i = 0; i < 500 && !executor.isIdle(); i++) {
      Thread.sleep(20);
    }
    // GreenMail returns false on timeout rather than throwing, so the asserts on the list catch a
    // missing mail.
    smtp.waitForIncomingEmail(5000, expected);
    List<String> mails = new ArrayList<String>();
    for (MimeMessage message : smtp.getReceivedMessages()) {
      // Only the first recipient is listed; each mail here has one.
      mails.add(message.getSubject() + " to " + message.getAllRecipients()[0] + ": " + GreenMailUtil.getBody(message).trim());
    }
    return mails;
  }

  private static LicenseServerUser user(String email, Integer daysBefore) {
    LicenseServerUser user = new LicenseServerUser(email, "secret1", Role.findByName("Administrator"));
    user.setDaysBeforeExpirForNotif(daysBefore);
    user.save();
    return user;
  }

  @Test
  public void expiringLicenseMailGoesOnceToUsersWhoseWindowReachesTheExpiry() throws Exception {
    license(Product.JRebel, "enterprise", "true", "validUntil", daysFromNow(10));
    LicenseServerUser near = user("near@example.com", 30);
    user("far@example.com", 5);
    user("none@example.com", null);

    // Only the user whose 30-day window reaches the 10-day expiry is mailed; the XRebel run finds
    // no license and the repeat JRebel run sends nothing again.
    new ExpiringLicenseMailerJob(Product.JRebel).run();
    new ExpiringLicenseMailerJob(Product.XRebel).run();
    new ExpiringLicenseMailerJob(Product.JRebel).run();

    List<String> mails = mails(1);
    assertTrue(mails.toString(), mails.size() == 1
        && mails.get(0).matches("JRebel license expires on .+ to near@example.com: The JRebel license of Ada Lovelace .+"));
    Event event = Ebean.find(Event.class).where().eq("type", EventType.LICENSE_EXPIRE_EMAIL_SENT).findUnique();
    assertEquals(near.id, event.getUser().id);
    assertEquals("near@example.com", event.getDescription().get("email").asText());
  }

  @Test
  public void allSeatsExhaustedMailGoesToTheActivatedAdmin() throws Exception {
    SeatsExhaustedMailService.sendSeatsExhaustedMail(Product.JRebel);
    assertTrue(mails(1).get(0).startsWith("JRebel seats exhausted to ada@example.com: All JRebel seats"));
  }

  @Test
  public void seatsRunningOutMailFiresExactlyAtTheThreshold() throws Exception {
    SeatsExhaustedMailService.sendSeatsExhaustedSoonNotification(Product.JRebel, 5, 25);
    SeatsExhaustedMailService.sendSeatsExhaustedSoonNotification(Product.JRebel, 3, 25);
    SeatsExhaustedMailService.sendSeatsExhaustedSoonNotification(Product.JRebel, 4, 25);
    // Of the three calls only one mails, and it reports 3 free seats.
    assertEquals(Arrays.asList("JRebel seats running out to ada@example.com: Only 3 JRebel seat(s) of your License Server are free."),
        mails(1));

    // Moving the last notice 31 days back reopens the window for one more mail.
    Setting.setLastNotificationTimestampSeatsExhaustedSoon(daysFromNow(-31).getTime());
    SeatsExhaustedMailService.sendSeatsExhaustedSoonNotification(Product.JRebel, 3, 9);
    SeatsExhaustedMailService.sendSeatsExhaustedSoonNotification(Product.JRebel, 2, 9);
    assertTrue(mails(2).get(1).contains("Only 1 JRebel seat(s)"));

    Setting.setValue(Setting.Key.MISC_SEND_EMAIL_WHEN_SEATS_RUNNING_OUT, false);
    Setting.setLastNotificationTimestampSeatsExhaustedSoon(daysFromNow(-31).getTime());
    SeatsExhaustedMailService.sendSeatsExhaustedSoonNotification(Product.JRebel, 2, 9);
    SeatsExhaustedMailService.sendSeatsExhaustedMail(Product.JRebel);
    // With the setting off, neither call adds a mail and the count stays at 2.
    assertEquals(2, mails(2).size());
  }

  @Test
  public void aSeatMailGoesOncePerIntervalAndIsTriedAgainWhenItFailed() throws Exception {
    // With no SMTP settings, and then an unused port, sending fails, and the timestamp stays null
    // so the next run tries again.
    Setting.resetSmtpSettings();
    new AllSeatsExhaustedNotifier(Product.JRebel).run();
    saveSmtp(freePort());
    new AllSeatsExhaustedNotifier(Product.JRebel).run();
    assertNull(Setting.getLastNotificationTimestampAllSeatsExhausted());

    saveSmtp(port);
    new AllSeatsExhaustedNotifier(Product.JRebel).run();
    // The interval is shared across products: XRebel right after JRebel sends nothing until the
    // timestamp is 15 days old.
    new AllSeatsExhaustedNotifier(Product.XRebel).run();
    assertEquals(1, mails(1).size());
    Setting.setLastNotificationTimestampAllSeatsExhausted(daysFromNow(-15).getTime());
    new AllSeatsExhaustedNotifier(Product.XRebel).run();
    assertTrue(mails(2).get(1).startsWith("XRebel seats exhausted to ada@example.com"));
  }
}
