package test;

import static play.test.Helpers.fakeApplication;
import static play.test.Helpers.inMemoryDatabase;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlRow;
import com.talnolio.licensing.LicenseType;
import com.talnolio.licensing.verification.TestLicenses;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import models.AccessGroup;
import models.AccessToken;
import models.Lease;
import models.License;
import models.Product;
import models.RebelClient;
import models.RebelUser;
import models.Statistics;

import org.junit.After;
import org.junit.Before;

import play.test.FakeApplication;
import play.test.Helpers;

/**
 * A FakeApplication started through Global and Liquibase on a fresh H2 database, and the rows the
 * jobs work on.
 */
public abstract class AppTest {

  protected FakeApplication app;
  protected File dataDir;
  private static int names;

  @Before
  public void startApp() {
    start(false);
  }

  @After
  public void stopApp() {
    Helpers.stop(app);
  }

  /** Starts the application on an in-memory database, or on a file database in the data dir. */
  protected void start(boolean fileDatabase) {
    try {
      dataDir = Files.createTempDirectory("ls-data").toFile();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    Map<String, Object> config = new HashMap<String, Object>(inMemoryDatabase());
    config.put("rebel.ls.dataDir", dataDir.getPath());
    if (fileDatabase) {
      config.put("db.default.url", "jdbc:h2:" + new File(dataDir, "ls").getAbsolutePath());
    }
    app = fakeApplication(config);
    Helpers.start(app);
  }

  protected static Date hoursFromNow(int hours) {
    Calendar c = Calendar.getInstance();
    c.add(Calendar.HOUR_OF_DAY, hours);
    return c.getTime();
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
    Calendar updated = Calendar.getInstance();
    updated.add(Calendar.MINUTE, -minutesAgo);
    lease.setUpdatedAt(updated);
    lease.save();
    return lease;
  }

  protected static Statistics statistics(RebelClient client, AccessToken token, Date at, long redeploys, long duration) {
    Statistics statistics = new Statistics();
    statistics.setRebel(client);
    statistics.setToken(token);
    statistics.createdAt = at;
    statistics.setRedeploys(redeploys);
    statistics.setDuration(duration);
    statistics.save();
    return statistics;
  }

  /** A stored license over a test-signed license with a fresh uid and the given attributes. */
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

  protected static void sample(String table, AccessToken token, Date at, int value, int interval) {
    Ebean.createSqlUpdate("INSERT INTO " + table + " (created_at, token_id, value, interval) VALUES (:at, :token, :value, :interval)")
        .setParameter("at", at).setParameter("token", token.id).setParameter("value", value)
        .setParameter("interval", interval).execute();
  }

  /** The value column of the sample row, or null when there is none. */
  protected static Integer sampleValue(String table, AccessToken token, Date at, int interval) {
    SqlRow row = Ebean.createSqlQuery("SELECT value FROM " + table + " WHERE token_id = :token AND created_at = :at AND interval = :interval")
        .setParameter("token", token.id).setParameter("at", at).setParameter("interval", interval).findUnique();
    return row == null ? null : row.getInteger("value");
  }

  protected static int count(String sql) {
    return Ebean.createSqlQuery("SELECT COUNT(*) AS n FROM " + sql).findUnique().getInteger("n");
  }
}
