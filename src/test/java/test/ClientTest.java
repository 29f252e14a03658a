package test;

import com.fasterxml.jackson.databind.JsonNode;
import com.talnolio.licensing.LicenseType;
import com.talnolio.licensing.verification.TestLicenses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import models.AccessToken;
import models.License;
import models.Product;

import play.libs.Json;

/** IDE-client requests against the test server, a test-signed license and a group with a token. */
public abstract class ClientTest extends ServerTest {

  /** The client's clock, sent as clientTime. */
  protected final long clientTime = System.currentTimeMillis();

  /** Stores a license signed with the test key, valid for a year. */
  protected static License license(String uid, boolean managed, int seats) {
    // One year from now by the local clock, so the license stays valid while the tests run.
    Calendar until = Calendar.getInstance();
    until.add(Calendar.YEAR, 1);
    // Type is managed or floating to match the managed flag.
    License license = new License(TestLicenses.licenseData(TestLicenses.attributes("uid", uid, "enterprise", "true",
        "managed", String.valueOf(managed), "Type", managed ? "managed" : "floating", "Product", "JRebel",
        "Seats", String.valueOf(seats), "validUntil", until.getTime())));
    license.save();
    return license;
  }

  /** A group of the type with a JRebel token limited to maxUsers seats (null: no limit). */
  protected static AccessToken group(String name, LicenseType type, Integer maxUsers) {
    AccessToken token = new AccessToken(name, type, Product.JRebel);
    token.setMaxUsers(maxUsers);
    token.save();
    return token;
  }

  /** A client request: token, guid and the client's usual parameters, then extra pairs; POST sends a form. */
  protected JsonNode client(String method, String path, String token, String guid, String... extra) {
    // The extra pairs come after the defaults, so a repeated key is sent twice rather than
    // replaced. The username follows the guid: guid g1 sends os-g1.
    List<String> params = new ArrayList<String>(Arrays.asList("token", token, "guid", guid,
        "clientTime", String.valueOf(clientTime), "username", "os-" + guid, "rebelVersion", "7.0",
        "randomness", "r1"));
    params.addAll(Arrays.asList(extra));
    String form = form(params.toArray(new String[0]));
    // Any method other than POST carries the form in the query string.
    Response response = "POST".equals(method) ? request(method, path, form) : request(method, path + "?" + form, null);
    return Json.parse(response.body);
  }

  protected static String status(JsonNode json) {
    // A missing statusCode gives an empty text rather than an exception.
    return json.path("statusCode").asText();
  }
}
