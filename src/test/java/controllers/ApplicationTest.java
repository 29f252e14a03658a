package controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talnolio.licensing.LicenseType;
import com.talnolio.licensing.verification.TestLicenses;
import com.talnolio.ls.security.EmailToken;

import java.util.Arrays;

import models.AccessGroup;
import models.Setting;

import org.apache.commons.lang3.StringUtils;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import test.ServerTest;

/**
 * The server started through Global and the router: activation, first admin, login, the token,
 * not-found and IP filter answers. In name order: the first user latches the server as ready.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ApplicationTest extends ServerTest {

  /**
   * Runs first by name order, while the server is not yet activated.
   */
  @Test
  public void a_unactivatedServerSendsToActivationAndRefusesAnInvalidCode() {
    assertEquals("/activation", get("/").location);
    assertEquals("/activation", get("/licenses").location);
    // Valid Base64 but not a license, so the code is refused.
    Response offline = post("/activation/offline", "code", "bm90IGEgbGljZW5zZQ==");
    assertEquals(400, offline.status);
    assertTrue(offline.body.contains("Invalid activation code."));
  }

  @Test
  public void b_firstAdminThenLoginAndLogout() {
    TestLicenses.openSignatureCheck();
    assertEquals("/activation/admin", post("/activation/offline", "code", activationCode()).location);
    Response adminPage = get("/activation/admin");
    assertTrue(adminPage.body.contains("ada@example.com"));
    Response saved = post("/activation/admin", "email", "admin@example.com", "password", "secret1",
        "confirmPassword", "secret1", "role", "Administrator");
    assertEquals("/", saved.location);
    assertEquals(200, get("/").status);

    assertEquals("/login", get("/logout").location);
    assertEquals("/login", get("/").location);
    assertEquals(400, login("admin@example.com", "wrong").status);
    assertEquals("/", login("admin@example.com", "secret1").location);
    assertEquals(200, get("/").status);

    // A 64-character local part must still sign in.
    String longEmail = StringUtils.repeat("a", 64) + "@example.com";
    admin(longEmail, "secret2");
    get("/logout");
    assertEquals("/", login(longEmail, "secret2").location);
    assertEquals(200, get("/licenses").status);
    // Changing the GUID and reloading it rejects the session that was valid, sending back to
    // login.
    Setting.setValue(Setting.Key.LS_GUID, "another-guid");
    EmailToken.reloadGuid();
    assertEquals("/login", get("/licenses").location);
  }

  @Test
  public void c_tokenPathNotFoundAndIpFilter() {
    activate();
    admin("admin@example.com", "secret1");
    AccessGroup group = new AccessGroup();
    group.setName("Team");
    group.setLicenseType(LicenseType.LS_FLOATING.getCode());
    group.generateAuthToken();
    group.save();

    Response token = get("/" + group.getAuthToken());
    assertEquals(200, token.status);
    assertEquals(404, get("/no-such-page").status);

    // Once subnets are set, X-Forwarded-For decides the client address: pages answer 403 outside
    // the subnet, the API 401.
    Setting.saveIpRestrictionSubnets(Arrays.asList("10.1.0.0/16"));
    String outside = "192.0.2.10";
    assertEquals(403, get("/login", "X-Forwarded-For", outside).status);
    assertEquals(200, get("/login", "X-Forwarded-For", "10.1.2.3").status);
    assertEquals(401, get("/api/status/seats", "X-Forwarded-For", outside).status);
  }
}
