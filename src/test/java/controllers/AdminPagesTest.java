package controllers;

import static com.talnolio.licensing.verification.TestLicenses.attributes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.talnolio.licensing.verification.TestLicenses;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import models.AccessGroup;
import models.AccessToken;
import models.AccessTokenUrl;
import models.EventType;
import models.License;
import models.Product;
import models.Setting;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.Test;

import test.ServerTest;

/** Dashboard, licenses, access groups and events, over HTTP for a signed-in admin. */
public class AdminPagesTest extends ServerTest {

  private static final String ADMIN = "admin@example.com";

  private void signIn() {
    activate();
    admin(ADMIN, "secret1");
    assertEquals("/", login(ADMIN, "secret1").location);
  }

  private Response upload(byte[] file) {
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    try {
      // The boundary must match the one named in Content-Type, and parts need CRLF line ends.
      body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"license\"; filename=\"a.lic\"\r\n"
          + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
      body.write(file);
      body.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return send("POST", "/licenses", body.toByteArray(), "Content-Type", "multipart/form-data; boundary=XyZ");
  }

  private Response createGroup(String name, String product) {
    return post("/groups", "name", name, "licenseType", "0", "tokens[0].product", product, "tokens[0].active", "true");
  }

  /**
   * Returns null when no active group has that name.
   */
  private static AccessGroup group(String name) {
    for (AccessGroup group : AccessGroup.allActive()) {
      if (name.equals(group.getName())) {
        return group;
      }
    }
    return null;
  }

  static void has(Response response, String... parts) {
    for (String part : parts) {
      assertTrue(part + " in " + response, response.body.contains(part));
    }
  }

  @Test
  public void dashboardShowsChartsGroupsAndRecentEvents() {
    signIn();
    createGroup("Team A", "JRebel");
    Response page = get("/");
    assertEquals(200, page.status);
    has(page, "id=\"JRebelSeatsUsed\"", "Team A", "access token creation", "href=\"/events?page=0");
  }

  @Test
  public void licenseUploadListAndDelete() {
    signIn();
    // Even a rejected file redirects; the message shows on the next page.
    assertEquals("/licenses", upload("not a license".getBytes(StandardCharsets.UTF_8)).location);
    has(get("/licenses"), "License file seems to be invalid.");

    Calendar until = Calendar.getInstance();
    until.add(Calendar.YEAR, 1);
    byte[] signed = TestLicenses.signedLicense(attributes("enterprise", "true", "validUntil", until.getTime(),
        "uid", "lic-1", "Organization", "Example Ltd", "Name", "Ada", "Seats", "5", "Product", "JRebel"));
    assertEquals("/licenses", upload(signed).location);
    Response list = get("/licenses");
    has(list, "License added.", "Example Ltd");
    // The first license upload creates a default floating group with a token for its product.
    AccessGroup defaultGroup = group("Default - floating");
    assertEquals(Product.JRebel, defaultGroup.getTokens().get(0).getProduct());
    has(get("/groups"), "Default - floating");

    upload(signed);
    has(get("/licenses"), "This license has already been uploaded.");

    License license = License.find.where().eq("uid", "lic-1").findUnique();
    assertEquals("/licenses", post("/licenses/" + license.getId() + "/delete").location);
    list = get("/licenses");
    assertTrue(list.body.contains("License removed.") && !list.body.contains("Example Ltd"));
    // Deleting again reports that the license does not exist.
    post("/licenses/" + license.getId() + "/delete");
    has(get("/licenses"), "License does not exist.");
  }

  @Test
  public void groupLifecycleAndItsEvents() {
    signIn();
    assertEquals("/groups", createGroup("Team A", "JRebel").location);
    AccessGroup created = group("Team A");
    String oldToken = created.getAuthToken();
    has(get("/groups"), "/" + oldToken + "\"", "data-token-url=");
    // The host property and X-Forwarded-Proto shape the token URL; clearing it keeps other tests
    // from seeing it.
    System.setProperty("rebel.ls.host", "httpd.example.com");
    has(get("/groups", "X-Forwarded-Proto", "https"), "https://httpd.example.com/" + oldToken);
    System.clearProperty("rebel.ls.host");
    has(get("/" + oldToken), oldToken);

    long id = created.getId();
    Response renamed = post("/groups/" + id + "/name", "name", "Team B");
    assertEquals(200, renamed.status);
    has(renamed, "\"name\":\"Team B\"");
    AccessToken token = group("Team B").getTokens().get(0);

    has(get("/groups/" + id + "/configure"), "name=\"tokens[0].maxUsers\"");
    assertEquals(200, post("/groups/" + id + "/configure", "id", "" + id, "name", "Team B", "subnetMask", "10.0.0.0/8",
        "tokens[0].id", "" + token.getId(), "tokens[0].active", "true", "tokens[0].maxUsers", "7").status);
    AccessGroup stored = group("Team B");
    assertEquals("10.0.0.0/8", stored.getSubnetMask());
    assertEquals(Integer.valueOf(7), stored.getTokens().get(0).getMaxUsers());

    // An invalid subnet answers 400 and keeps the stored value.
    Response badSubnet = post("/groups/" + id + "/configure", "id", "" + id, "name", "Team B", "subnetMask", "10.0.0.300/40");
    assertEquals(400, badSubnet.status);
    has(badSubnet, "subnetMask");
    assertEquals("10.0.0.0/8", group("Team B").getSubnetMask());

    assertEquals("/groups", post("/groups/" + id + "/regenerate", "reason", "leaked").location);
    String newToken = group("Team B").getAuthToken();
    assertNotEquals(oldToken, newToken);
    // After regeneration the old token path is 404, and the old token is kept in AccessTokenUrl.
    assertEquals(404, get("/" + oldToken).status);
    assertEquals(200, get("/" + newToken).status);
    assertEquals(oldToken, AccessTokenUrl.all().get(0).getAuthToken());

    assertEquals("/groups", post("/groups/" + id + "/delete").location);
    Response groups = get("/groups");
    assertTrue(groups.body.contains("Group deleted.") && !groups.body.contains("Team B"));

    // Events filter on a part of the email.
    Response events = get("/events?emailFilter=admin%40example");
    for (String type : new String[]{"access token creation", "access token regeneration", "access token removal"}) {
      assertTrue(type, events.body.contains(type));
    }
    assertFalse(get("/events?emailFilter=nobody").body.contains("access token"));
  }

  @Test
  public void groupErrorsAreRefusedAndNothingIsStored() {
    signIn();
    // An empty name re-renders the form with 400 and stores no group.
    Response noName = post("/groups", "name", "", "licenseType", "0", "tokens[0].product", "JRebel");
    assertEquals(400, noName.status);
    assertTrue(noName.body.contains("Add Group"));
    assertTrue(AccessGroup.allActive().isEmpty());

    createGroup("Team A", "JRebel");
    long id = group("Team A").getId();
    assertEquals(400, post("/groups/" + id + "/name", "name", "").status);
    assertEquals("Team A", group("Team A").getName());
    Response notANumber = post("/groups/" + id + "/configure", "id", "" + id, "name", "Team A", "tokens[0].id",
        "" + group("Team A").getTokens().get(0).getId(), "tokens[0].maxUsers", "many");
    assertEquals(400, notANumber.status);
    has(notANumber, "\"tokens[0].maxUsers\"");
    // A non-numeric maxUsers is refused and leaves the value null.
    assertEquals(null, group("Team A").getTokens().get(0).getMaxUsers());

    // An unknown id still redirects, with a not-found message.
    assertEquals("/groups", post("/groups/999/delete").location);
    has(get("/groups"), "Group not found.");
  }

  @Test
  public void eventsArePagedAndFilteredByGroup() {
    signIn();
    // 100 older events push the newest, the group creation, onto page 0 and license expiries onto
    // page 1.
    for (int i = 0; i < 100; i++) {
      audit.AuditService.logEvent(EventType.LICENSE_EXPIRE, null, i);
    }
    createGroup("Team A", "JRebel");
    Response first = get("/events");
    has(first, "access token creation", "href=\"/events?page=1&amp;");
    has(get("/events?page=1"), "license expire");
    Response groups = get("/events?group=ACCESS_TOKEN");
    assertTrue(groups.body.contains("access token creation") && !groups.body.contains("license expire"));
  }

  @Test
  public void groupUrlIsSentByMailOnceMailIsConfigured() throws Exception {
    signIn();
    createGroup("Team A", "JRebel");
    String url = "http://localhost/" + group("Team A").getAuthToken();
    has(get("/groups"), "id=\"sendTokenDialog\"", "Mail Service not configured");
    // Before SMTP is configured, sending a token URL is refused.
    Response refused = post("/groups/send-token", "token", url, "email", "dev@example.com");
    assertEquals(400, refused.status);

    int port;
    try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", "smtp"));
    mail.start();
    try {
      Setting.SmtpSettings smtp = new Setting.SmtpSettings();
      smtp.host = "127.0.0.1";
      smtp.port = port;
      smtp.from = "ls@example.com";
      Setting.saveSmtpSettings(smtp);
      has(get("/groups"), "preloader", "[[token2]]");
      assertEquals(200, post("/groups/send-token", "token", url, "email", "dev@example.com").status);
      // Checked without waiting: this mail is sent before the response.
      assertEquals(1, mail.getReceivedMessages().length);
      assertTrue(GreenMailUtil.getBody(mail.getReceivedMessages()[0]).contains(url));
      has(get("/events"), "access token email sent");
    } finally {
      mail.stop();
    }
  }
}
