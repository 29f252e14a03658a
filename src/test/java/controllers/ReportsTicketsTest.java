package controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talnolio.licensing.verification.TestLicenses;
import com.talnolio.ls.license.ProductVersion;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import models.RebelClient;
import models.RoiCalculator;
import models.Statistics;

import org.junit.BeforeClass;
import org.junit.Test;

import test.ServerTest;

/**
 * The ROI calculator, support tickets and the version endpoint over HTTP, behind an offline
 * activation with a test license (the ticket file carries its activation data).
 */
public class ReportsTicketsTest extends ServerTest {

  private static File log;

  /** The server logs to rebel.ls.logfile; the ticket's log directory is its directory, read once when Tickets loads. */
  @BeforeClass
  public static void logFile() throws IOException {
    log = File.createTempFile("server", ".log");
    Files.write(log.toPath(), "server started".getBytes("UTF-8"));
    System.setProperty("rebel.ls.logfile", log.getPath());
  }

  private void activateWithAdmin() {
    TestLicenses.openSignatureCheck();
    assertEquals("/activation/admin", post("/activation/offline", "code", activationCode()).location);
    assertEquals("/", post("/activation/admin", "email", "admin@example.com", "password", "secret1",
        "confirmPassword", "secret1", "role", "Administrator").location);
  }

  private static String field(String page, String name) {
    Matcher m = Pattern.compile("name=\"" + name + "\" value=\"([^\"]*)\"").matcher(page);
    assertTrue(page, m.find());
    return m.group(1);
  }

  @Test
  public void roiFiguresSavedAndShownAgain() {
    activateWithAdmin();
    RebelClient client = new RebelClient();
    client.setGuid("g1");
    client.save();
    Statistics statistics = new Statistics();
    statistics.setRedeploys(2);
    statistics.setDuration(600);
    statistics.save();
    String defaults = get("/reports/roi").body;
    assertEquals("1", field(defaults, "devCount"));
    assertEquals("40", field(defaults, "hourlyWage"));
    assertEquals("5", field(defaults, "redeployTime"));
    assertEquals("2", field(defaults, "redeploysPerHour"));

    Response refused = post("/reports/roi", "devCount", "", "hourlyWage", "50", "redeployTime", "2",
        "redeploysPerHour", "5", "currency", "EUR", "button", "save");
    assertEquals(400, refused.status);
    assertTrue(refused.body.contains("<div class=\"control-group error\" id=\"devCount_field\">"));
    assertEquals(0, RoiCalculator.find.findRowCount());

    assertEquals("/reports/roi", post("/reports/roi", "devCount", "12", "hourlyWage", "50", "redeployTime",
        "2", "redeploysPerHour", "5", "currency", "EUR", "button", "save").location);
    String saved = get("/reports/roi").body;
    assertEquals("12", field(saved, "devCount"));
    assertEquals("50", field(saved, "hourlyWage"));
    assertTrue(saved.contains("<option value=\"EUR\" selected=\"selected\">"));
    assertTrue(saved.contains("3,520 hours"));
    assertTrue(saved.contains("176,000.00 EUR"));

    assertEquals("/reports/roi", post("/reports/roi", "id", field(saved, "id"), "devCount", "20", "hourlyWage",
        "50", "redeployTime", "2", "redeploysPerHour", "5", "currency", "USD", "button", "save").location);
    assertEquals("20", field(get("/reports/roi").body, "devCount"));
    assertEquals(1, RoiCalculator.find.findRowCount());

    // Another user posting this calculator's id gets a calculator of their own.
    admin("bob@example.com", "secret2");
    get("/logout");
    assertEquals("/", login("bob@example.com", "secret2").location);
    assertEquals("/reports/roi", post("/reports/roi", "id", field(saved, "id"), "devCount", "7", "hourlyWage",
        "50", "redeployTime", "2", "redeploysPerHour", "5", "currency", "USD", "button", "save").location);
    assertEquals("7", field(get("/reports/roi").body, "devCount"));
    assertEquals(20, RoiCalculator.find.byId(Long.valueOf(field(saved, "id"))).getDevCount().intValue());

    assertEquals("/reports/roi", post("/reports/roi", "devCount", "", "button", "reset").location);
    assertEquals("40", field(get("/reports/roi").body, "hourlyWage"));
  }

  @Test
  public void ticketRefusedWithoutEmailAndDownloadedAsFile() {
    activateWithAdmin();
    String page = get("/support").body;
    assertTrue(page, page.contains("/support/logs/" + log.getName()));

    Response refused = post("/support", "email", "", "message", "It breaks.", "files[0]", log.getName());
    assertEquals(400, refused.status);
    assertTrue(refused.body.contains("Valid e-mail required."));

    Response ticket = post("/support", "email", "ada@example.com", "message", "It breaks.",
        "files[0]", log.getName(), "download", "");
    assertEquals(200, ticket.status);
    assertTrue(ticket.body.startsWith("PK"));
    assertTrue(ticket.body.contains("installation.properties"));
    assertTrue(ticket.body.contains("comments"));
    assertTrue(ticket.body.contains(log.getName()));
    assertEquals(200, post("/support", "email", "", "message", "m", "download", "").status);
    assertEquals(200, post("/support", "message", "m", "download", "").status);
  }

  @Test
  public void logFilesServedFromTheLogDirectoryOnly() {
    activateWithAdmin();
    Response served = get("/support/logs/" + log.getName());
    assertEquals(200, served.status);
    assertTrue(served.body, served.body.startsWith("server started")
        && served.body.contains("Starting License Server"));
    assertEquals(404, get("/support/logs/..%2F" + log.getParentFile().getName() + "%2Fnone.log").status);
  }

  @Test
  public void versionBehindTheLicenseCheck() {
    assertEquals("/activation", get("/dev/version").location);
    activateWithAdmin();
    Response version = get("/dev/version");
    assertEquals(200, version.status);
    assertEquals(ProductVersion.getCurrentVersion(), version.body);
    assertFalse(version.body.isEmpty());
  }
}
