package controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.talnolio.licensing.LicenseType;

import java.util.Date;

import models.AccessGroup;
import models.AccessToken;
import models.RebelUser;
import models.Setting;
import models.Statistics;

import org.junit.Before;
import org.junit.Test;

import play.libs.Json;

import test.ClientTest;

/** IDE clients over /jrebel/ and /agent/ with a floating license of 5 seats and a group token of 2. */
public class LeasesTest extends ClientTest {

  private String team;

  @Before
  public void setUp() {
    activate();
    admin("admin@example.com", "secret1");
    license("F1", false, 5);
    // Clients authenticate with the group's auth token. The group allows 2 seats although the
    // license has 5.
    team = group("Team", LicenseType.LS_FLOATING, 2).getGroup().getAuthToken();
  }

  @Test
  public void clientsTakeRenewAndReleaseTheTokensSeats() {
    JsonNode valid = client("POST", "/jrebel/validate-connection", team, "a");
    assertTrue(valid.toString(), valid.get("valid").asBoolean());
    assertEquals("floating", valid.get("licenseType").asText());
    JsonNode a = client("POST", "/jrebel/leases", team, "a");
    assertEquals(a.toString(), "SUCCESS", status(a));
    assertFalse(a.get("offline").asBoolean());
    long id = a.get("id").asLong();
    assertEquals("SUCCESS", status(client("POST", "/jrebel/leases", team, "b")));
    // The group's 2-seat limit applies before the license's 5.
    assertEquals("SEATS_EXHAUSTED", status(client("POST", "/jrebel/leases", team, "c")));
    // Validation also reports invalid once the group's seats are taken.
    assertFalse(client("POST", "/jrebel/validate-connection", team, "c").get("valid").asBoolean());

    JsonNode renewed = client("PUT", "/jrebel/leases/" + id, team, "a");
    assertEquals("SUCCESS", status(renewed));
    assertEquals(id, renewed.get("id").asLong());
    // A new request from a client that already holds a lease returns the same lease, not a second
    // seat.
    assertEquals(id, client("POST", "/jrebel/leases", team, "a").get("id").asLong());
    assertEquals(1, client("GET", "/jrebel/leases", team, "a").size());

    assertEquals("SUCCESS", status(client("DELETE", "/jrebel/leases/" + id, team, "a")));
    assertEquals(0, client("GET", "/jrebel/leases", team, "a").size());
    // A released lease cannot be renewed.
    assertEquals("LEASE_EXPIRED", status(client("PUT", "/jrebel/leases/" + id, team, "a")));
    // The seat freed by a is now available to c.
    assertEquals("SUCCESS", status(client("POST", "/jrebel/leases", team, "c")));

    // A blank duration is accepted.
    assertEquals("SUCCESS", status(client("POST", "/jrebel/statistics", team, "c", "redeploys", "7", "duration", "")));
    assertEquals(1, Statistics.find.where().eq("redeploys", 7L).findRowCount());
    assertEquals("floating", client("POST", "/jrebel/license-status", team, "c").get("licenseType").asText());
    // A client that has leased reports state 1. An unknown guid gives 404.
    assertEquals(1, Json.parse(get("/jrebel/client-activation/c").body).get("state").asInt());
    assertEquals(404, get("/jrebel/client-activation/nobody").status);
  }

  @Test
  public void offlineLeaseCarriesItsEndDateAndOutlivesAReactivation() {
    RebelUser other = new RebelUser();
    other.setCreatedAt(new Date());
    other.save(); // user ids now differ from client ids
    JsonNode offline = client("POST", "/jrebel/leases", team, "a", "offline", "true", "offlineDays", "3");
    assertTrue(offline.toString(), offline.get("offline").asBoolean());
    // Three days is 259200000 ms, checked to within one second.
    assertEquals(3 * 24 * 3600 * 1000L, offline.get("validUntil").asLong() - offline.get("validFrom").asLong(), 1000);

    assertEquals("SUCCESS", status(client("POST", "/jrebel/reactivate", team, "a2", "oldGuid", "a")));
    // The offline lease stays under the old guid after reactivation.
    assertEquals(1, client("GET", "/jrebel/leases", team, "a").size());
    client("POST", "/jrebel/leases", team, "b");
    assertEquals("SUCCESS", status(client("POST", "/jrebel/reactivate", team, "b2", "oldGuid", "b")));
    // The online lease of b is released by its reactivation.
    assertEquals(0, client("GET", "/jrebel/leases", team, "b").size());

    // Takes effect on the next request.
    Setting.setValue(Setting.Key.MISC_FORBID_OFFLINE_TOKENS, true);
    assertEquals("OFFLINE_LEASE_FORBIDDEN", status(client("POST", "/jrebel/leases", team, "c", "offline", "true")));
  }

  @Test
  public void wrongTokenSubnetOrProductIsRefusedWithTheCodesJsonReply() {
    assertEquals("INVALID_CREDENTIALS", status(client("POST", "/jrebel/leases", "no-such-token", "a")));
    // Without a guid, the request is refused as missing credentials.
    assertEquals("MISSING_CREDENTIALS", status(Json.parse(post("/jrebel/leases", "token", team).body)));
    assertEquals("INVALID_EMAIL", status(client("POST", "/jrebel/leases", team, "a", "definedUserId", "nomail")));
    // The /agent/ routes require a product.
    assertEquals("MISSING_PRODUCT", status(client("POST", "/agent/leases", team, "a")));
    assertEquals("SEATS_EXHAUSTED", status(client("POST", "/agent/leases", team, "a", "product", "XRebel")));
    JsonNode agent = client("POST", "/agent/leases", team, "a", "product", "JRebel");
    assertEquals("SUCCESS", status(agent));
    assertEquals("SUCCESS", status(client("PUT", "/agent/leases/" + agent.get("id"), team, "a", "product", "JRebel")));
    assertEquals(1, client("GET", "/agent/leases", team, "a", "product", "JRebel").size());
    Response failed = post("/jrebel/leases", "token", team, "guid", "e", "username", "os-e", "rebelVersion", "7.0");
    assertEquals(500, failed.status);
    // The reply is not the generic HTML error page.
    assertFalse(failed.body, failed.body.contains("Something went wrong"));

    AccessGroup group = AccessGroup.findByToken(team);
    group.setSubnetMask("10.0.0.0/8");
    group.save();
    // The subnet is checked against the client's address. The test client calls from 127.0.0.1.
    assertEquals("INVALID_SUBNET", status(client("POST", "/jrebel/validate-connection", team, "a")));
    group.setSubnetMask("127.0.0.0/8");
    group.save();
    assertTrue(client("POST", "/jrebel/validate-connection", team, "a").get("valid").asBoolean());
  }

  @Test
  public void managedSeatIsReservedForAnEmailAndABlockedUserIsRefused() {
    license("M1", true, 2);
    String managed = group("Managed", LicenseType.LS_MANAGED, null).getGroup().getAuthToken();
    assertEquals("EMAIL_REQUIRED", status(client("POST", "/jrebel/validate-connection", managed, "m")));
    JsonNode valid = client("POST", "/jrebel/validate-connection", managed, "m", "definedUserId", "Dev@Example.com ");
    assertTrue(valid.toString(), valid.get("valid").asBoolean());
    assertEquals("managed", valid.get("licenseType").asText());
    assertEquals("SUCCESS", status(client("POST", "/jrebel/leases/reserve", managed, "m", "definedUserId", "dev@example.com")));
    // A reserved email cannot be taken by another client.
    assertEquals("SEAT_RESERVED", status(client("POST", "/jrebel/leases/reserve", managed, "n", "definedUserId", "dev@example.com")));
    assertEquals("SUCCESS", status(client("POST", "/jrebel/leases", managed, "m", "definedUserId", "dev@example.com")));

    RebelUser.findByEmail("dev@example.com").block();
    JsonNode blocked = client("POST", "/jrebel/leases", managed, "m", "definedUserId", "dev@example.com");
    assertEquals("REBEL_USER_BLOCKED", status(blocked));
    // The refusal message carries the blocked user's email.
    assertEquals("dev@example.com", blocked.get("message").asText());
  }
}
