package controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.avaje.ebean.Ebean;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpServer;
import com.talnolio.ls.AppConfig;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import models.LdapDomain;
import models.LdapGroupRole;
import models.LicenseServerUser;
import models.Permission;
import models.Role;
import models.Setting;

import org.junit.Test;

import test.ServerTest;

/**
 * The admin pages over HTTP behind the license check: server users, roles, LDAP (an in-memory
 * directory server) and settings (SMTP against GreenMail, IP filter, misc, backup).
 */
public class ConfigurationPagesTest extends ServerTest {

  private static final String ADMIN = "admin@example.com";
  private static final String BASE = "dc=example,dc=com";
  private static final String DEVS = "cn=devs,ou=Groups," + BASE;

  static {
    // Set when the class loads, before any test of this class runs. The LDAP pages depend on it.
    System.setProperty("rebel.ls.enableLdap", "true");
  }

  private LicenseServerUser signIn() {
    activate();
    LicenseServerUser admin = admin(ADMIN, "secret1");
    relogin(ADMIN, "secret1");
    return admin;
  }

  private void relogin(String email, String password) {
    get("/logout");
    assertEquals("/", login(email, password).location);
  }

  private static int freePort() throws Exception {
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }

  /** A file database, as the server runs on: H2 backs up only persistent databases. */
  @Override
  protected Map<String, Object> settings() {
    Map<String, Object> settings = super.settings();
    try {
      // A new temporary directory on each call, so each run starts from an empty database.
      settings.put("db.default.url", "jdbc:h2:" + Files.createTempDirectory("ls-db") + "/ls");
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return settings;
  }

  private static Long roleId(String name) {
    // Role.findByName gives null for an unknown name, as asserted after a delete, so a missing
    // role throws here.
    return Role.findByName(name).getId();
  }

  @Test
  public void addedUserReachesOnlyWhatItsRolePermits() {
    signIn();
    assertEquals(200, get("/configuration/roles/new").status);
    assertEquals("/configuration/roles", post("/configuration/roles", "name", "Mail", "description", "Mail admins",
        "permissions", "MANAGE_CONFIGURATION_V2").location);
    assertTrue(get("/configuration/roles").body.contains("Mail admins"));
    assertEquals(200, get("/configuration/users/new").status);
    // Stored trimmed and lower-cased, as the list check and the later sign-in show.
    assertEquals("/configuration/users", post("/configuration/users", "email", " Ann@Example.com ",
        "password", "pw1", "confirmPassword", "pw1", "role", "Mail").location);
    assertTrue(get("/configuration/users").body.contains("ann@example.com"));

    relogin("ann@example.com", "pw1");
    assertEquals(200, get("/configuration/mail").status);
    // Pages the role does not permit redirect to "/". The account page stays open.
    assertEquals("/", get("/configuration/users").location);
    assertEquals("/", get("/configuration/roles").location);
    assertEquals(200, get("/account").status);

    relogin(ADMIN, "secret1");
    // Adding and removing permissions are separate calls, each naming one permission with toAdd
    // set.
    assertEquals(200, post("/configuration/roles/permission", "id", roleId("Mail").toString(),
        "permission", "MANAGE_ROLES_V2", "toAdd", "true").status);
    assertEquals(200, post("/configuration/roles/permission", "id", roleId("Mail").toString(),
        "permission", "MANAGE_CONFIGURATION_V2", "toAdd", "false").status);
    relogin("ann@example.com", "pw1");
    assertEquals(200, get("/configuration/roles").status);
    assertEquals("/", get("/configuration/mail").location);
  }

  @Test
  public void usersAndRolesAreEditedAndDeleted() {
    LicenseServerUser admin = signIn();
    post("/configuration/roles", "name", "Spare");
    Response renamed = post("/configuration/roles/" + roleId("Spare"), "name", "Spare2", "description", "d");
    assertTrue(renamed.body.contains("Spare2"));
    assertEquals("/configuration/roles", post("/configuration/roles/" + roleId("Spare2") + "/delete").location);
    assertNull(Role.findByName("Spare2"));

    LicenseServerUser bob = new LicenseServerUser("bob@example.com", "pw1", Role.findByName("Administrator"));
    bob.save();
    assertTrue(get("/configuration/users/" + bob.getId()).body.contains("bob@example.com"));
    // A blank password on edit keeps the old one, which the authenticate check confirms.
    assertEquals("/configuration/users", post("/configuration/users/" + bob.getId(), "email", "bob@example.com",
        "password", "", "confirmPassword", "", "role", "Administrator").location);
    assertEquals(bob.getId(), LicenseServerUser.authenticate("bob@example.com", "pw1").getId());
    // The signed-in admin cannot delete its own account.
    assertEquals(400, post("/configuration/users/" + admin.getId() + "/delete").status);
    assertEquals("/configuration/users", post("/configuration/users/" + bob.getId() + "/delete").location);
    assertNull(LicenseServerUser.findByEmail("bob@example.com"));
  }

  @Test
  public void userFormWithEmptyPasswordTakenEmailOrMismatchIsRefused() {
    LicenseServerUser admin = signIn();
    Response empty = post("/configuration/users", "email", "c@example.com", "password", "", "confirmPassword", "",
        "role", "Administrator");
    assertEquals(400, empty.status);
    assertTrue(empty.body.contains("This field is required"));
    // The taken-email check ignores case.
    Response taken = post("/configuration/users", "email", "ADMIN@example.com", "password", "x",
        "confirmPassword", "x", "role", "Administrator");
    assertEquals(400, taken.status);
    assertTrue(taken.body.contains("User already exists."));
    assertEquals(400, post("/configuration/users/" + admin.getId(), "email", ADMIN, "password", "new",
        "confirmPassword", "", "role", "Administrator").status);
    // None of the refused forms created a user.
    assertEquals(1, LicenseServerUser.find.findRowCount());
    assertEquals(400, post("/account/password", "email", ADMIN, "role", "Administrator", "password", "a",
        "confirmPassword", "b").status);
  }

  @Test
  public void passwordChangeApiKeyAndNotificationTakeEffect() {
    String oldKey = signIn().getToken();
    assertTrue(get("/account").body.contains(oldKey));
    assertEquals(200, get("/api/status/seats", "X-API-Key", oldKey).status);
    Response key = post("/account/api-key");
    String newKey = LicenseServerUser.findByEmail(ADMIN).getToken();
    assertTrue(key.body.contains(newKey));
    // Rotating the key invalidates the old one at once.
    assertEquals(401, get("/api/status/seats", "X-API-Key", oldKey).status);
    assertEquals(200, get("/api/status/seats", "X-API-Key", newKey).status);

    assertEquals("/account", post("/account/password", "email", ADMIN, "role", "Administrator",
        "password", "secret2", "confirmPassword", "secret2").location);
    get("/logout");
    // After the change, the old password is refused with 400.
    assertEquals(400, login(ADMIN, "secret1").status);
    relogin(ADMIN, "secret2");

    assertEquals("/account", post("/account/notification", "needsNotifications", "true", "days", "14").location);
    assertEquals(Integer.valueOf(14), LicenseServerUser.findByEmail(ADMIN).getDaysBeforeExpirForNotif());
    // Leaving needsNotifications out and days blank clears the setting to null.
    assertEquals("/account", post("/account/notification", "days", "").location);
    assertNull(LicenseServerUser.findByEmail(ADMIN).getDaysBeforeExpirForNotif());
  }

  private static InMemoryDirectoryServer directory() throws Exception {
    InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE);
    // This bind DN and password are what the domain form sends as its admin credentials.
    config.addAdditionalBindCredentials("cn=admin," + BASE, "adminpw");
    // Schema checking is off, so entries such as the bare posixAccount below are accepted without
    // their usual required attributes.
    config.setSchema(null);
    // Connections left open would soon be refused.
    config.setMaxConnections(4);
    // Port 0 takes any free port. Tests read it back through getListenPort.
    config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
    InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(config);
    ldap.add("dn: " + BASE, "objectClass: domain", "dc: example");
    ldap.add("dn: ou=People," + BASE, "objectClass: organizationalUnit", "ou: People");
    ldap.add("dn: ou=Groups," + BASE, "objectClass: organizationalUnit", "ou: Groups");
    ldap.add("dn: uid=jdoe,ou=People," + BASE, "objectClass: posixAccount", "uid: jdoe", "userPassword: jpw");
    // jdoe is listed by DN, which the form's member filter "(uniqueMember={0})" matches.
    ldap.add("dn: " + DEVS, "objectClass: groupOfUniqueNames", "cn: devs", "uniqueMember: uid=jdoe,ou=People," + BASE);
    ldap.startListening();
    return ldap;
  }

  /** The domain form; a null password is left out, as the edit page does with a blank one. */
  private String[] domainForm(int port, String password, String... more) {
    // Needs the Viewer role to exist, since roleId throws otherwise. Each LDAP test saves it
    // before calling.
    List<String> form = new ArrayList<String>(Arrays.asList("name", "Corp", "hostname",
        "127.0.0.1", "port", String.valueOf(port), "admin", "cn=admin," + BASE, "baseDN", BASE, "userDN", "OU=People",
        "groupDN", "OU=Groups", "userAttribute", "(&(objectClass=posixAccount)(uid={}))", "groupAttribute", "cn",
        "memberAttribute", "(uniqueMember={0})", "defaultRole.id", roleId("Viewer").toString()));
    if (password != null) {
      form.addAll(Arrays.asList("password", password));
    }
    form.addAll(Arrays.asList(more));
    return form.toArray(new String[0]);
  }

  @Test
  public void ldapDomainConnectsAndMappedGroupUserLogsInWithMappedRole() throws Exception {
    InMemoryDirectoryServer ldap = directory();
    try {
      signIn();
      new Role("Viewer", Collections.singletonList(Permission.VIEW_GROUPS_V2)).save();
      new Role("Devs", Collections.singletonList(Permission.MANAGE_USERS_V2)).save();
      int port = ldap.getListenPort();
      assertTrue(get("/configuration/users").body.contains("/configuration/ldap"));
      assertEquals(200, get("/configuration/ldap/new").status);
      // This fill-in only prefills the form with OpenLDAP-style filters.
      assertTrue(post("/configuration/ldap", "fill-with-openldap", "").body.contains("(uniqueMember={0})"));
      assertTrue(post("/configuration/ldap/test", domainForm(port, "adminpw")).body.contains("Connection succeeded."));
      assertTrue(post("/configuration/ldap/test", domainForm(port, "wrong")).body.contains("Connection failed."));
      assertEquals("/configuration/ldap", post("/configuration/ldap", domainForm(port, "adminpw")).location);
      LdapDomain domain = LdapDomain.find.findUnique();
      assertTrue(get("/configuration/ldap").body.contains("Corp"));
      assertTrue(post("/configuration/ldap/groups", "domainId", domain.getId().toString(), "role",
          roleId("Devs").toString(), "group", DEVS).body.contains("devs"));
      String events = Ebean.createSqlQuery("SELECT description FROM event").findList().toString();
      // The bind password must not appear in any stored event description.
      assertFalse(events, events.contains("adminpw"));

      get("/logout");
      String id = domain.getId().toString();
      // LDAP sign-in goes through the normal login route with the domain id added.
      assertEquals(400, post("/login", "email", "jdoe", "password", "bad", "domain.id", id).status);
      assertEquals("/", post("/login", "email", "jdoe", "password", "jpw", "domain.id", id).location);
      // jdoe is in the mapped devs group, so it gets Devs rather than the domain's default Viewer
      // role.
      assertEquals("Devs", LicenseServerUser.findByEmail("jdoe").getRole().getName());
      assertEquals(200, get("/configuration/users").status);
      // Devs holds only MANAGE_USERS_V2, so the mail page is closed to it.
      assertEquals("/", get("/configuration/mail").location);
    } finally {
      ldap.shutDown(true);
    }
  }

  @Test
  public void ldapDomainEditMappingsAndDelete() throws Exception {
    InMemoryDirectoryServer ldap = directory();
    try {
      signIn();
      new Role("Viewer", Collections.singletonList(Permission.VIEW_GROUPS_V2)).save();
      int port = ldap.getListenPort();
      post("/configuration/ldap", domainForm(port, "adminpw"));
      Long id = LdapDomain.find.findUnique().getId();
      assertTrue(get("/configuration/ldap/" + id).body.contains("Corp"));
      String[] edit = domainForm(port, null, "id", id.toString());
      assertEquals("/configuration/ldap", post("/configuration/ldap", edit).location);
      // A password left out of an edit keeps the stored one.
      assertEquals("adminpw", LdapDomain.find.byId(id).getPassword());
      assertEquals("/configuration/ldap", post("/configuration/ldap", domainForm(port, "", "id", id.toString())).location);
      // So does a blank one.
      assertEquals("adminpw", LdapDomain.find.byId(id).getPassword());
      // Testing with a blank password and an id uses the stored password.
      assertTrue(post("/configuration/ldap/test", domainForm(port, "", "id", id.toString())).body
          .contains("Connection succeeded."));

      post("/configuration/ldap/groups", "domainId", id.toString(), "role", roleId("Viewer").toString(), "group", DEVS);
      LdapGroupRole mapping = LdapGroupRole.find.findUnique();
      assertEquals(200, post("/configuration/ldap/groups/" + mapping.getId(), "role",
          roleId("Administrator").toString()).status);
      assertEquals("Administrator", LdapGroupRole.find.byId(mapping.getId()).getRole().getName());
      assertEquals(200, post("/configuration/ldap/groups/" + mapping.getId() + "/delete").status);
      assertEquals(0, LdapGroupRole.find.findRowCount());

      get("/logout");
      assertEquals("/", post("/login", "email", "jdoe", "password", "jpw", "domain.id", id.toString()).location);
      // With the mapping deleted, sign-in falls back to the domain's default role.
      assertEquals("Viewer", LicenseServerUser.findByEmail("jdoe").getRole().getName());
      relogin(ADMIN, "secret1");
      get("/configuration/users/" + LicenseServerUser.findByEmail("jdoe").getId());
      // The users list marks accounts created through LDAP.
      assertTrue(get("/configuration/users").body.contains("made from LDAP domain"));
      get("/logout");
      // Such a user cannot sign in without the domain id.
      assertEquals(400, login("jdoe", "jpw").status);
      relogin(ADMIN, "secret1");
      assertEquals("/configuration/ldap", post("/configuration/ldap/" + id + "/delete").location);
      assertEquals(0, LdapDomain.find.findRowCount());
    } finally {
      ldap.shutDown(true);
    }
  }

  private String[] smtp(int port, String password) {
    return new String[] {"host", "127.0.0.1", "port", String.valueOf(port), "user", "ls", "password", password,
        "from", "ls@example.com"};
  }

  @Test
  public void smtpSettingsSavedAndTestedSendMail() throws Exception {
    int port = freePort();
    GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", "smtp"));
    mail.setUser("ls@example.com", "ls", "mailpw");
    // Authentication is required, so a wrong password makes the connection test fail.
    mail.getManagers().getUserManager().setAuthRequired(true);
    mail.start();
    try {
      signIn();
      assertEquals(200, get("/configuration/mail").status);
      assertEquals("/configuration/mail", post("/configuration/mail", smtp(port, "mailpw")).location);
      // The saved password is never echoed back in the page.
      assertFalse(get("/configuration/mail").body.contains("mailpw"));
      // A blank password keeps the stored one; the test call below relies on it.
      assertEquals("/configuration/mail", post("/configuration/mail", smtp(port, "")).location);
      assertTrue(post("/configuration/mail/test", smtp(port, "")).body.contains("Connection succeeded."));
      assertTrue(post("/configuration/mail/test", smtp(port, "wrong")).body.contains("Connection failed."));
      // This mail goes out through the saved SMTP settings, so GreenMail must receive exactly one
      // message carrying the token.
      assertEquals(200, post("/groups/send-token", "email", "dev@example.com", "token", "tok-1").status);
      assertEquals(1, mail.getReceivedMessages().length);
      assertTrue(GreenMailUtil.getBody(mail.getReceivedMessages()[0]).contains("tok-1"));
      // A blank host is refused.
      assertEquals(400, post("/configuration/mail", "host", "", "port", "25").status);
      assertEquals("/configuration/mail", post("/configuration/mail/reset").location);
      assertFalse(Setting.isMailServiceConfigured());
    } finally {
      mail.stop();
    }
  }

  @Test
  public void vendorMailRelaySelectedAndTested() throws Exception {
    // Stands in for the relay as an HTTP proxy. Plain HTTP requests reach it with the full URI,
    // hence the suffix match. Length -1 sends no body.
    HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    relay.createContext("/", exchange -> {
      exchange.sendResponseHeaders(exchange.getRequestURI().toString().endsWith("/mail/ping") ? 200 : 404, -1);
      exchange.close();
    });
    relay.start();
    // These JVM-wide properties are cleared in finally so that later tests do not go through the
    // relay.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(relay.getAddress().getPort()));
    try {
      signIn();
      assertEquals("/configuration/mail", post("/configuration/mail/zt").location);
      assertTrue(Setting.isUseZTMailService());
      // A refused SMTP form leaves the ZT selection in place.
      assertEquals(400, post("/configuration/mail", "host", "", "port", "25").status);
      assertTrue(Setting.isUseZTMailService());
      assertTrue(post("/configuration/mail/zt/test").body.contains("Connection succeeded."));
    } finally {
      System.clearProperty("http.proxyHost");
      System.clearProperty("http.proxyPort");
      relay.stop(0);
    }
  }

  @Test
  public void ipSubnetAddedRefusesRequestsFromOutside() {
    signIn();
    String path = "/configuration/ip-restrictions";
    assertEquals(200, get(path).status);
    assertEquals(200, get(path + "/add").status);
    assertTrue(post(path, "subnetMask", "10.1.0.0/16", "oldSubnetMask", "").body.contains("10.1.0.0/16"));
    // The X-Forwarded-For header is taken as the client address.
    assertEquals(403, get("/", "X-Forwarded-For", "192.0.2.10").status);
    assertEquals(200, get("/", "X-Forwarded-For", "10.1.2.3").status);

    assertTrue(get(path + "/edit?subnetMask=10.1.0.0/16&oldSubnetMask=10.1.0.0/16").body.contains("10.1.0.0/16"));
    // An unparsable mask sends the admin back to the edit page.
    assertTrue(post(path, "subnetMask", "bad", "oldSubnetMask", "").location.startsWith(path + "/edit"));
    // a remote admin cannot save ranges that leave out its own address
    request("POST", path, form("subnetMask", "10.2.0.0/16", "oldSubnetMask", "10.1.0.0/16"),
        "X-Forwarded-For", "10.1.2.3");
    assertEquals(Arrays.asList("10.1.0.0/16"), Setting.getIpRestrictionSubnets());
    // Without the header, the same change is stored.
    post(path, "subnetMask", "10.2.0.0/16", "oldSubnetMask", "10.1.0.0/16");
    assertEquals(Arrays.asList("10.2.0.0/16"), Setting.getIpRestrictionSubnets());
    // The slash in the query is percent-encoded.
    post(path + "/delete?subnetMask=10.2.0.0%2F16");
    assertTrue(Setting.getIpRestrictionSubnets().isEmpty());
  }

  @Test
  public void miscSettingsAreStoredAndBackupWritesAFile() {
    signIn();
    assertEquals(200, get("/configuration/misc").status);
    String path = "/configuration/misc";
    assertEquals(path, post(path, "forbidOfflineTokens", "true", "allowUsageReporting", "true",
        "overrideAverageRedeployTime", "true", "averageRedeployTime", "12").location);
    assertTrue(AppConfig.isOfflineLeaseForbidden());
    // This option is not in the form, so it stays off.
    assertFalse(AppConfig.isSendEmailWhenSeatsRunningOut());
    assertEquals("12", Setting.getValue(Setting.Key.MISC_AVERAGE_REDEPLOY_TIME));
    post(path, "allowUsageReporting", "true", "overrideAverageRedeployTime", "true", "averageRedeployTime", "0");
    assertTrue(AppConfig.isOfflineLeaseForbidden());
    post(path, "averageRedeployTime", "");
    // An unchecked box is sent as an absent field and turns the option off.
    assertFalse(AppConfig.isReportingEnabled());
    assertTrue(get(path).body.contains("type=\"checkbox\" id=\"allowUsageReporting\""));
    post(path, "allowUsageReporting", "true", "averageRedeployTime", "");
    assertTrue(AppConfig.isReportingEnabled());

    assertEquals(200, get("/configuration/backup").status);
    assertEquals(200, post("/configuration/backup").status);
    String[] files = AppConfig.getBackupDirectory().list();
    // One backup run writes exactly one zip into the backup directory.
    assertEquals(1, files.length);
    assertTrue(files[0].endsWith(".zip"));
  }
}
