package controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.talnolio.licensing.LicenseType;
import com.talnolio.licensing.verification.TestLicenses;
import com.talnolio.ls.util.DateFormatter;

import java.util.Calendar;
import java.util.Date;

import models.AccessGroup;
import models.AccessToken;
import models.Lease;
import models.License;
import models.Product;
import models.RebelClient;
import models.RebelUser;
import models.Statistics;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.Before;
import org.junit.Test;

import play.libs.Json;

import test.ServerTest;

/**
 * Charts over HTTP behind the license check: samples taken by the sampler jobs (run through their
 * manual routes) from leases and statistics, then the JSON series, CSV and pages over a date range.
 */
public class ChartsTest extends ServerTest {

  /**
   * Taken once when the class loads, so every range built from it names that day.
   */
  private static final String TODAY = DateFormatter.formatDate(new Date());
  private AccessToken team;
  private AccessToken other;
  private long total;

  @Before
  public void signInWithData() {
    activate();
    admin("admin@example.com", "secret1");
    assertEquals("/", login("admin@example.com", "secret1").location);
    new License(TestLicenses.licenseData(TestLicenses.attributes("uid", "u1", "Seats", "10",
        "Type", "floating", "Product", "JRebel", "enterprise", "true", "validUntil",
        DateUtils.addYears(new Date(), 1)))).save();
    team = token("Team");
    other = token("Other");
    // The series under this id sums all tokens: in the seat test Team holds 2 seats and Other 1,
    // giving 3.
    total = AccessToken.getTotalToken(Product.JRebel).id;
  }

  @Test
  public void seatsInUseFromSampledLeases() {
    RebelClient ann = client("ann@example.com");
    lease(ann, team);
    lease(client("bob@example.com"), team);
    // The deleted lease must not count. Active leases are ann and bob on Team and ann on Other.
    Lease.deleteLease(lease(ann, team));
    lease(ann, other);

    assertEquals(200, get("/dev/jobs/seats-sampler").status);
    // A second run within the same hour still leaves a single point of 2, not a second point or a
    // doubled value.
    assertEquals(200, get("/dev/jobs/seats-sampler").status);
    // Hour samples are keyed by the start of the hour they were taken in.
    long hour = DateUtils.truncate(new Date(), Calendar.HOUR_OF_DAY).getTime();
    String range = "interval=11&from=" + TODAY + "&to=" + TODAY;
    assertEquals("[[" + hour + ",2]]", series("seats-in-use", team.id, range));
    assertEquals("[[" + hour + ",3]]", series("seats-in-use", total, range));
    String csv = get("/charts/csv/seats-in-use?ids=" + total + "," + team.id + "&" + range).body;
    String time = DateFormatter.formatWithPattern(new Date(hour), "yyyy-MM-dd HH:mm:ss");
    // Columns are padded to fixed widths, so these literals must keep their exact spacing.
    assertTrue(csv, csv.startsWith("Token ID        , Token Name          , Time                , Seats in Use"));
    assertTrue(csv, csv.contains(team.id + "               , Team                , " + time + " , 2 "));
    assertTrue(csv, csv.contains(total + "               , [total sum]         , " + time + " , 3 "));

    // The aggregator folds the hour samples into one point keyed at local midnight, which
    // interval=5 then returns.
    assertEquals(200, get("/dev/jobs/sample-aggregator").status);
    long day = DateUtils.truncate(new Date(), Calendar.DAY_OF_MONTH).getTime();
    assertEquals("[[" + day + ",3]]", series("seats-in-use", total, "interval=5&from=" + TODAY + "&to=" + TODAY));
    String page = get("/charts/usage-history/JRebel").body;
    // In the embedded series, both label and color carry the token id.
    assertTrue(page, page.contains("{\"label\":" + total + ",\"color\":" + total + ",\"data\":[[" + day + ",3]]}"));
    assertTrue(page.contains("<span class=\"legend-name\">Team</span>"));
    assertTrue(page.contains("/assets/lib/flot/jquery.flot.js"));
    // Two parts from the split means the heading appears exactly once.
    assertEquals(2, get("/charts/usage-history/").body.split("JRebel: Seats in Use</h2>").length);
  }

  @Test
  public void timeSavedFromSampledStatistics() {
    Date twoHoursAgo = DateUtils.addHours(new Date(), -2);
    // Time saved is the sum of redeploys times duration. For Team that is 3*2 + 1*4 = 10 s, or
    // 10000 ms in JSON. Other adds 1*1 = 1 s, for a total of 11000 ms, shown as 11 s in the CSV.
    statistics(team, 3, 2, twoHoursAgo);
    statistics(team, 1, 4, twoHoursAgo);
    statistics(other, 1, 1, twoHoursAgo);

    assertEquals(200, get("/dev/jobs/redeploys-sampler").status);
    // The point lands on the start of the hour after the statistics' time. For example, rows at
    // 10:40 give a point at 11:00.
    long sampled = DateUtils.truncate(DateUtils.addHours(twoHoursAgo, 1), Calendar.HOUR_OF_DAY).getTime();
    // Two hours ago may fall on the previous day, so the range starts from that date, not from
    // TODAY.
    String range = "interval=11&from=" + DateFormatter.formatDate(twoHoursAgo) + "&to=" + TODAY;
    assertEquals("[[" + sampled + ",10000]]", series("time-saved", team.id, range));
    assertEquals("[[" + sampled + ",11000]]", series("time-saved", total, range));
    String csv = get("/charts/csv/time-saved?ids=" + total + "," + team.id + "&" + range).body;
    assertTrue(csv, csv.startsWith("Token ID        , Token Name          , Time                , Time Saved (s)"));
    assertTrue(csv, csv.contains(" , [total sum]         , " + DateFormatter.formatWithPattern(new Date(sampled),
        "yyyy-MM-dd HH:mm:ss") + " , 11 "));

    assertEquals(200, get("/dev/jobs/sample-aggregator").status);
    // Derived from the sample rather than from now, for the same day-boundary reason.
    long day = DateUtils.truncate(new Date(sampled), Calendar.DAY_OF_MONTH).getTime();
    String dayRange = "interval=5&from=" + DateFormatter.formatDate(twoHoursAgo) + "&to=" + TODAY;
    assertEquals("[[" + day + ",10000]]", series("time-saved", team.id, dayRange));
    assertTrue(get("/charts/time-saved/JRebel").body.contains("JRebel: Time Saved"));
  }

  @Test
  public void invalidDateRange() {
    lease(client("ann@example.com"), team);
    assertEquals(200, get("/dev/jobs/seats-sampler").status);
    // A range that ends before it starts yields an empty series, not an error.
    assertEquals("[]", series("seats-in-use", team.id, "interval=11&from=" + TODAY + "&to=2000-01-01"));
    String csv = get("/charts/csv/time-saved?ids=" + team.id + "&interval=11&from=" + TODAY + "&to=2000-01-01").body;
    // Only the header line is left.
    assertEquals(1, csv.split("\n").length);
    Response unparsable = get("/charts/data/seats-in-use?id=" + team.id + "&interval=11&from=yesterday&to=" + TODAY);
    // An unparsable date gives the generic error page with status 500.
    assertEquals(500, unparsable.status);
    assertTrue(unparsable.body.contains("Something went wrong"));
  }

  @Test
  public void manualJobRunsNeedSignIn() {
    assertEquals(200, get("/dev/jobs/license-invalidator").status);
    assertEquals(200, get("/dev/jobs/data-purger").status);
    // Neither job removes the one-year license saved in setup.
    assertEquals(1, License.find.findRowCount());
    get("/logout");
    assertEquals("/login", get("/dev/jobs/seats-sampler").location);
    assertEquals("/login", get("/charts/data/seats-in-use?id=" + team.id).location);
  }

  /**
   * Checks that the reply is labelled with the requested token id, and returns its data array as
   * JSON text.
   */
  private String series(String chart, long tokenId, String query) {
    Response response = get("/charts/data/" + chart + "?id=" + tokenId + "&" + query);
    assertEquals(200, response.status);
    JsonNode json = Json.parse(response.body);
    assertEquals(tokenId, json.get("label").asLong());
    return json.get("data").toString();
  }

  private static AccessToken token(String name) {
    AccessGroup group = new AccessGroup();
    group.setName(name);
    group.setLicenseType(LicenseType.LS_FLOATING.getCode());
    group.generateAuthToken();
    AccessToken token = new AccessToken();
    token.setGroup(group);
    token.setProduct(Product.JRebel);
    token.setActive(true);
    token.save();
    return token;
  }

  private static RebelClient client(String email) {
    RebelUser user = new RebelUser();
    user.setEmail(email);
    user.setActive(true);
    user.save();
    RebelClient client = new RebelClient();
    client.setGuid(email);
    client.setRebelUser(user);
    client.product = Product.JRebel;
    client.save();
    return client;
  }

  private static Lease lease(RebelClient client, AccessToken token) {
    Lease lease = new Lease();
    lease.setRebel(client);
    lease.setToken(token);
    lease.setLicenseType(LicenseType.LS_FLOATING.getCode());
    lease.prepareOnlineLease();
    lease.save();
    return lease;
  }

  private static void statistics(AccessToken token, long redeploys, long duration, Date at) {
    Statistics statistics = new Statistics();
    statistics.setToken(token);
    statistics.setRedeploys(redeploys);
    statistics.setDuration(duration);
    // Set directly so the rows can be backdated.
    statistics.createdAt = at;
    statistics.save();
  }
}
