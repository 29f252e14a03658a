package test;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlRow;
import com.avaje.ebean.SqlUpdate;
import com.talnolio.licensing.LicenseType;
import com.talnolio.licensing.verification.TestLicenses;
import com.talnolio.ls.util.CalendarUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import models.*;

import org.junit.After;
import org.junit.Before;

import play.test.FakeApplication;
import play.test.Helpers;

/** A FakeApplication started through Global and Liquibase on a fresh H2 database; the rows jobs work on. */
public abstract class AppTest {

  protected FakeApplication app;
  protected File dataDir;
  private static int names;

  @Before
  public void startApp() throws Exception {
    start(false);
  }

  @After
  public void stopApp() {
    Helpers.stop(app);
  }

  /** Starts the application on an in-memory database, or on a file database in the data dir. */
  protected void start(boolean fileDatabase) throws Exception {
    dataDir = Files.createTempDirectory("ls-data").toFile();
    System.setProperty("ls.headless", "true");
    Map<String, Object> config = new HashMap<String, Object>(Helpers.inMemoryDatabase());
    config.put("rebel.ls.dataDir", dataDir.getPath());
    if (fileDatabase) {
      config.put("db.default.url", "jdbc:h2:" + new File(dataDir, "ls").getAbsolutePath());
    }
    app = Helpers.fakeApplication(config);
    Helpers.start(app);
  }

  /** Activates through the offline activation page, as ServerTest does. */
  protected static void activate() {
    TestLicenses.openSignatureCheck();
    play.mvc.Result result = Helpers.route(Helpers.fakeRequest("POST", "/activation/offline")
        .withFormUrlEncodedBody(Collections.singletonMap("code", ServerTest.activationCode())));
    if (Helpers.status(result) != 303) {
      throw new IllegalStateException(Helpers.contentAsString(result));
    }
  }

  protected static Date hoursFromNow(int hours) {
    return new Date(System.currentTimeMillis() + hours * 3600000L);
  }

  protected static Date daysFromNow(int days) {
    return hoursFromNow(24 * days);
  }

  protected static AccessToken token(LicenseType type, Product product) {
    AccessGroup group = new AccessGroup();
    group.setName("Group " + ++names);
    group.setLicenseType(type.getCode());
    group.generateAuthToken();
    group.save();
    AccessToken token = new AccessToken();
    token.setGroup(group);
    token.setProduct(product);
    token.setActive(true);
    token.save();
    return token;
  }

  /** A client, with an active user of the given email unless it is null. */
  protected static RebelClient client(String email) {
    RebelClient client = new RebelClient();
    client.setGuid("guid-" + ++names);
    client.product = Product.JRebel;
    if (email != null) {
      RebelUser user = new RebelUser();
      user.setEmail(email);
      user.setActive(true);
      user.save();
      client.setRebelUser(user);
    }
    client.save();
    return client;
  }

  /** An online lease last updated the given minutes ago, or an offline lease for 3 days. */
  protected static Lease lease(AccessToken token, int minutesAgo, boolean offline) {
    Lease lease = new Lease();
    lease.setRebel(client("user" + ++names + "@example.com"));
    lease.setToken(token);
    lease.setLicenseType(token.getGroup().getLicenseType());
    if (offline) {
      lease.prepareOfflineLease(3);
    } else {
      lease.prepareOnlineLease();
    }
    lease.setUpdatedAt(CalendarUtils.toCalendar(new Date(System.currentTimeMillis() - minutesAgo * 60000L)));
    lease.save();
    return lease;
  }

  protected static void statistics(RebelClient client, AccessToken token, Date at, long redeploys, long duration) {
    Statistics statistics = new Statistics();
    statistics.setRebel(client);
    statistics.setToken(token);
    statistics.createdAt = at;
    statistics.setRedeploys(redeploys);
    statistics.setDuration(duration);
    statistics.save();
  }

  /** A stored 10-seat license, test-signed, with a fresh uid. */
  protected static License license(Product product, Object... keysAndValues) {
    Map<String, Object> attributes = TestLicenses.attributes(keysAndValues);
    attributes.put("uid", "uid-" + ++names);
    attributes.put("Product", product.name());
    attributes.put("Seats", "10");
    attributes.put("Name", "Ada Lovelace");
    License license = new License(TestLicenses.licenseData(attributes));
    license.save();
    return license;
  }

  /** Runs an SQL update with positional parameters. */
  protected static int update(String sql, Object... parameters) {
    SqlUpdate update = Ebean.createSqlUpdate(sql);
    for (int i = 0; i < parameters.length; i++) {
      update.setParameter(i + 1, parameters[i]);
    }
    return update.execute();
  }

  protected static void sample(String table, AccessToken token, Date at, int value, int interval) {
    update("INSERT INTO " + table + " (created_at, token_id, value, interval) VALUES (?, ?, ?, ?)", at, token.id, value, interval);
  }

  /** The value of the sample row, or null when there is none. */
  protected static Integer sampleValue(String table, AccessToken token, Date at, int interval) {
    SqlRow row = Ebean.createSqlQuery("SELECT value FROM " + table + " WHERE token_id = :token AND created_at = :at AND interval = :interval")
        .setParameter("token", token.id).setParameter("at", at).setParameter("interval", interval).findUnique();
    return row == null ? null : row.getInteger("value");
  }

  protected static int count(String from) {
    return Ebean.createSqlQuery("SELECT COUNT(*) AS n FROM " + from).findUnique().getInteger("n");
  }
}
