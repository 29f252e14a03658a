package controllers.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static play.test.Helpers.callAction;
import static play.test.Helpers.fakeRequest;
import static play.test.Helpers.redirectLocation;

import com.fasterxml.jackson.databind.JsonNode;
import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.security.EmailToken;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;

import models.AccessTokenUrl;
import models.InternalStorage;

import org.junit.Before;
import org.junit.Test;

import play.libs.Json;

import test.ClientTest;

/** The REST API with a user's API key, backup through it, and deleting an old group URL (route 73). */
public class RestApiTest extends ClientTest {

  private String key;
  private String team;
  private long groupId;

  /** Backup needs a file database, as the server has outside tests. */
  @Override
  protected Map<String, Object> settings() {
    Map<String, Object> settings = super.settings();
    try {
      settings.put("db.default.url", "jdbc:h2:" + Files.createTempDirectory("ls-db").resolve("ls"));
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return settings;
  }

  @Before
  public void setUp() {
    activate();
    key = admin("admin@example.com", "secret1").getToken();
    license("F1", false, 5);
    models.AccessToken token = group("Team", LicenseType.LS_FLOATING, 2);
    team = token.getGroup().getAuthToken();
    groupId = token.getGroup().id;
  }

  private JsonNode api(String path) {
    Response response = get(path, "X-API-Key", key);
    assertEquals(path + " " + response, 200, response.status);
    return Json.parse(response.body);
  }

  @Test
  public void apiListsTheLeasesUsersAndGroupsWithAValidKey() {
    long a = client("POST", "/jrebel/leases", team, "a").get("id").asLong();
    client("POST", "/jrebel/leases", team, "b", "definedUserId", "b@example.com");
    client("DELETE", "/jrebel/leases/" + a, team, "a");
    assertEquals(400, get("/api/leases?apiKey=" + key).status); // deprecated until switched on
    System.setProperty("rebel.ls.enableDeprecatedRestApis", "true");
    System.setProperty("rebel.ls.enableDeprecatedRestApis2", "true");

    assertEquals(2, Json.parse(get("/api/leases?apiKey=" + key).body).get("items").size());
    JsonNode active = api("/api/leases/active").get("items");
    assertEquals(1, active.size());
    assertEquals("JRebel", active.get(0).get("product").asText());
    JsonNode status = api("/api/leases/status");
    assertEquals(2, status.get("totalLeasesCount").asInt());
    assertEquals(4, status.get("freeSeatsFloatingCount").asInt());
    assertEquals(active.get(0), api("/api/leases/" + active.get(0).get("id")));
    assertEquals(404, get("/api/leases/999", "X-API-Key", key).status);

    JsonNode rebels = api("/api/rebels").get("items");
    assertEquals(2, rebels.size());
    assertEquals("os-a", rebels.get(0).get("name").asText());
    assertEquals(rebels.get(1), api("/api/rebels/" + rebels.get(1).get("id")));
    assertEquals(2, api("/api/rebels/status").get("jrebelClientsCount").asInt());

    JsonNode group = api("/api/groups").get("items").get(0);
    assertEquals(team, group.get("code").asText());
    assertEquals(2, group.get("seats-jrebel").asInt());
    assertEquals(api("/api/tokens").get("items").get(0), api("/api/tokens/" + groupId));
    assertEquals(group, api("/api/groups/" + groupId));

    JsonNode seats = api("/api/status/seats");
    assertEquals(5, seats.get("seats.jrebel-standalone.floating.total").asInt());
    assertEquals(1, seats.get("seats.jrebel-standalone.floating.used").asInt());
    assertEquals("/api/status/seats", InternalStorage.getValue(InternalStorage.Key.REST_API_LAST_USED_CMD));
  }

  @Test
  public void apiRefusesAMissingOrWrongKey() {
    assertEquals(401, get("/api/status/seats").status);
    assertEquals(401, get("/api/status/seats?apiKey=wrong").status);
    assertEquals(401, get("/api/rebels", "X-API-Key", "wrong").status);
    assertEquals(401, post("/api/admin/backup-database").status);
    assertNull(InternalStorage.getValue(InternalStorage.Key.REST_API_LAST_USED_CMD));
  }

  @Test
  public void backupWritesAFile() {
    Response response = request("POST", "/api/admin/backup-database?apiKey=" + key, "");
    JsonNode backup = Json.parse(response.body);
    assertTrue(response.toString(), backup.get("success").asBoolean());
    assertTrue(new File(backup.get("backupFileAbsolutePath").asText()).length() > 0);
  }

  @Test
  public void adminDeletesAnOldGroupUrl() {
    AccessTokenUrl old = new AccessTokenUrl();
    old.setAuthToken("old-token");
    old.setCreatedAt(new Date());
    old.save();
    AccessTokenUrl older = new AccessTokenUrl();
    older.setAuthToken("older-token");
    older.save();
    login("admin@example.com", "secret1");
    assertEquals("/groups", post("/groups/old/" + old.id + "/delete").location);
    assertNull(AccessTokenUrl.find.byId(old.id));
    assertEquals("/groups", redirectLocation(callAction(new controllers.ref.ReverseAccessTokens().deleteOldToken(older.id),
        fakeRequest().withSession("email", EmailToken.encodeEmail("admin@example.com")))));
    assertNull(AccessTokenUrl.find.byId(older.id));
  }
}
