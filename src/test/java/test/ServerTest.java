package test;

import static play.test.Helpers.fakeApplication;
import static play.test.Helpers.inMemoryDatabase;
import static play.test.Helpers.testServer;

import com.talnolio.licensing.verification.TestLicenses;
import com.talnolio.ls.license.ServerActivation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import models.LicenseServerUser;
import models.Role;

import org.junit.After;
import org.junit.Before;

import play.test.TestServer;

/**
 * A test server started through Global, Liquibase and the router on an in-memory database, and a
 * browser-like client that keeps the session cookie.
 */
public abstract class ServerTest {

  /**
   * Picked once when the class loads, so every test of a run reuses this port. The probe socket is
   * closed before the server binds the port.
   */
  protected static final int PORT = freePort();

  protected TestServer server;
  /**
   * These belong to one test instance, and JUnit makes one per test method, so each test starts
   * without a session.
   */
  private final Map<String, String> cookies = new HashMap<String, String>();

  private static int freePort() {
    try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
      return socket.getLocalPort();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Extra settings of a test class. */
  protected Map<String, Object> settings() {
    return new HashMap<String, Object>();
  }

  @Before
  public void startServer() {
    System.setProperty("ls.headless", "true");
    // A copy, so the keys added below leave Play's map untouched.
    Map<String, Object> config = new HashMap<String, Object>(inMemoryDatabase());
    // Lets tests give the client address through X-Forwarded-For headers.
    config.put("trustxforwarded", true);
    try {
      // A fresh folder per test, so no data carries over; it is not deleted afterwards.
      config.put("rebel.ls.dataDir", java.nio.file.Files.createTempDirectory("ls-data").toString());
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    // Last, so a test class can override any key set above.
    config.putAll(settings());
    server = testServer(PORT, fakeApplication(config));
    server.start();
  }

  @After
  public void stopServer() {
    ServerActivation.clearActivation();
    server.stop();
    // Reset after stopping, so the next test starts without test activation unless it calls
    // activate().
    ServerActivation.testActivated = false;
  }

  /** Opens the license check the way tests may: Play's test-mode activation and a test key. */
  protected void activate() {
    ServerActivation.testActivated = true;
    TestLicenses.openSignatureCheck();
  }

  /** An offline activation code: a license signed with the test key. */
  protected static String activationCode() {
    java.util.Calendar until = java.util.Calendar.getInstance();
    until.add(java.util.Calendar.YEAR, 1);
    return java.util.Base64.getEncoder().encodeToString(TestLicenses.signedLicense(TestLicenses.attributes(
        "enterprise", "true", "validUntil", until.getTime(), "firstName", "Ada", "lastName", "Lovelace",
        "Email", "ada@example.com", "Organization", "Example Ltd")));
  }

  protected LicenseServerUser admin(String email, String password) {
    LicenseServerUser user = new LicenseServerUser(email);
    user.setPassword(password);
    user.setRole(Role.findByName("Administrator"));
    user.generateToken();
    user.save();
    return user;
  }

  protected Response login(String email, String password) {
    return post("/login", "email", email, "password", password);
  }

  protected Response get(String path, String... headers) {
    return request("GET", path, null, headers);
  }

  protected Response post(String path, String... form) {
    return request("POST", path, form(form));
  }

  /**
   * Keys and values alternate and only values are encoded: form("a", "x y") gives a=x+y. An odd
   * count throws.
   */
  protected static String form(String... keysAndValues) {
    StringBuilder body = new StringBuilder();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      try {
        body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
            .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    }
    return body.toString();
  }

  protected Response request(String method, String path, String body, String... headers) {
    return send(method, path, body == null ? null : body.getBytes(StandardCharsets.UTF_8), headers);
  }

  /** A request with a raw body; Content-Type is a form's unless the headers give one. */
  protected Response send(String method, String path, byte[] body, String... headers) {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + PORT + path).openConnection();
      // Redirects come back as they are, so tests can check the status and Location.
      c.setInstanceFollowRedirects(false);
      c.setRequestMethod(method);
      StringBuilder cookie = new StringBuilder();
      for (Map.Entry<String, String> e : cookies.entrySet()) {
        cookie.append(e.getKey()).append('=').append(e.getValue()).append("; ");
      }
      c.setRequestProperty("Cookie", cookie.toString());
      for (int i = 0; i < headers.length; i += 2) {
        // Set after Cookie, so a Cookie header from the test replaces the kept cookies.
        c.setRequestProperty(headers[i], headers[i + 1]);
      }
      if (body != null) {
        c.setDoOutput(true);
        if (c.getRequestProperty("Content-Type") == null) {
          c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        }
        OutputStream out = c.getOutputStream();
        out.write(body);
        out.close();
      }
      int status = c.getResponseCode();
      List<String> setCookies = c.getHeaderFields().get("Set-Cookie");
      if (setCookies != null) {
        for (String setCookie : setCookies) {
          // Only name=value is kept and attributes such as Max-Age are ignored, so a cookie the
          // server clears stays stored with an empty value.
          String pair = setCookie.split(";", 2)[0];
          int eq = pair.indexOf('=');
          cookies.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
      }
      // HttpURLConnection throws from getInputStream on error statuses. The error stream may be
      // null when there is no body.
      InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      if (in != null) {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
          bytes.write(buffer, 0, n);
        }
        in.close();
      }
      return new Response(status, c.getHeaderField("Location"), bytes.toString("UTF-8"));
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  public static class Response {
    public final int status;
    public final String location;
    public final String body;

    Response(int status, String location, String body) {
      this.status = status;
      this.location = location;
      this.body = body;
    }

    @Override
    public String toString() {
      return status + " " + location + " " + body;
    }
  }
}
