package controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.talnolio.licensing.verification.TestLicenses;
import com.talnolio.ls.jobs.LatestVersionCheckerJob;
import com.talnolio.ls.license.ProductVersion;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.VendorServices;
import test.ServerTest;

/**
 * The jobs that call the vendor's web services, run against the stand-in (stubs/standin) reached
 * as the JVM's HTTP proxy, the way README starts the server.
 */
public class VendorServicesTest extends ServerTest {

  private static File kept;
  private static HttpServer vendor;

  @BeforeClass
  public static void startStandIn() throws IOException {
    kept = Files.createTempDirectory("vendor").toFile();
    vendor = VendorServices.start(0, kept);
    proxyPort(vendor.getAddress().getPort());
  }

  @AfterClass
  public static void stopStandIn() {
    vendor.stop(0);
  }

  /** Play WS reads the proxy settings when an application makes its client, at its first call. */
  private static void proxyPort(int port) {
    System.setProperty("http.proxyHost", "localhost");
    System.setProperty("http.proxyPort", String.valueOf(port));
  }

  /** All the stand-in kept under the prefix, as text. */
  private static String kept(String prefix) throws IOException {
    StringBuilder all = new StringBuilder();
    for (File file : kept.listFiles()) {
      if (file.getName().startsWith(prefix)) {
        all.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1)).append('\n');
      }
    }
    return all.toString();
  }

  /** Offline activation with a test license and the first admin, who stays logged in. */
  private void activateWithAdmin() {
    TestLicenses.openSignatureCheck();
    assertEquals("/activation/admin", post("/activation/offline", "code", activationCode()).location);
    assertEquals("/", post("/activation/admin", "email", "admin@example.com", "password", "secret1",
        "confirmPassword", "secret1", "role", "Administrator").location);
  }

  private Response activateOnline() {
    return post("/activation", "email", "ada@example.com", "firstName", "Ada", "lastName", "Lovelace",
        "company", "Example Ltd");
  }

  @Test
  public void onlineActivationIsRefused() {
    Response refused = activateOnline();
    assertEquals(400, refused.status);
    assertTrue(refused.body, refused.body.contains("Activation failed on"));
    assertTrue(refused.body.contains("use offline activation"));
    assertEquals("/activation", get("/").location);
  }

  @Test
  public void versionCheckStoresTheLatestVersion() throws InterruptedException {
    activateWithAdmin();
    ProductVersion.storedVersion = null;
    new LatestVersionCheckerJob().run();
    for (int i = 0; i < 100 && ProductVersion.getStoredVersion() == null; i++) {
      Thread.sleep(100);
    }
    assertEquals(VendorServices.LATEST_VERSION, ProductVersion.getStoredVersion());
    assertFalse(ProductVersion.isUpToDate());
    assertTrue(get("/").body.contains("New version " + VendorServices.LATEST_VERSION + "</a> is available!"));
    ProductVersion.storedVersion = null;
  }

  @Test
  public void ticketIsSubmitted() throws IOException {
    activateWithAdmin();
    Response sent = post("/support", "email", "ada@example.com", "message", "It breaks.");
    assertEquals("/support", sent.location);
    assertTrue(get("/support").body.contains("Ticket sent"));
    String ticket = kept("ticket-");
    assertTrue(ticket.contains("name=\"attachment\""));
    assertTrue(ticket.contains("installation.properties"));
    assertTrue(ticket.contains("comments"));
  }

  @Test
  public void reportsAreSent() throws IOException {
    activateWithAdmin();
    Response identify = get("/dev/identify");
    assertEquals("{\"status\":1}", identify.body);
    assertEquals("{\"status\":1}", get("/dev/statistics").body);
    String reports = kept("report-");
    assertTrue(reports.contains("\"method\":\"IDENTIFY\""));
    assertTrue(reports.contains("\"$email\":\"ada@example.com\""));
    assertTrue(reports.contains("\"method\":\"TRACK\""));
  }

  @Test
  public void relayMailIsSent() throws IOException {
    activateWithAdmin();
    assertEquals("/configuration/mail", post("/configuration/mail/zt").location);
    assertTrue(post("/configuration/mail/zt/test").body.contains("Connection succeeded."));
    assertEquals(200, post("/groups/send-token", "token", "tok123", "email", "dev@example.com").status);
    String mail = kept("mail-");
    assertTrue(mail.contains("\"to\":\"dev@example.com\""));
    assertTrue(mail.contains("\"subject\":\"License Server activation URL\""));
    assertTrue(mail.contains("tok123"));
    assertTrue(mail.contains("ada@example.com"));
  }

  /** With the vendor out of reach each caller shows its own failure, and nothing is stored. */
  @Test
  public void unreachableVendorServices() throws IOException {
    int closed;
    try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
      closed = socket.getLocalPort();
    }
    proxyPort(closed);
    try {
      Response online = activateOnline();
      assertEquals(400, online.status);
      assertTrue(online.body.contains("Cannot reach vendor.example."));
      activateWithAdmin();
      assertEquals(400, post("/support", "email", "ada@example.com", "message", "It breaks.").status);
      assertTrue(post("/configuration/mail/zt/test").body.contains("Connection failed."));
      assertEquals("", get("/dev/identify").body);
    } finally {
      proxyPort(vendor.getAddress().getPort());
    }
  }
}
