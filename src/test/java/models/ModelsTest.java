package models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static play.test.Helpers.fakeApplication;
import static play.test.Helpers.inMemoryDatabase;
import static play.test.Helpers.start;
import static play.test.Helpers.stop;

import com.talnolio.licensing.LicenseType;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import play.GlobalSettings;
import play.test.FakeApplication;

/**
 * Liquibase makes the schema on a fresh database at start; the models store and find the jobs' data.
 */
public class ModelsTest {

  private FakeApplication app;

  @Before
  public void startApp() {
    app = fakeApplication(inMemoryDatabase(), new GlobalSettings());
    start(app);
  }

  @After
  public void stopApp() {
    stop(app);
  }

  static AccessToken token(String groupName, LicenseType type, Product product) {
    AccessGroup group = new AccessGroup();
    group.setName(groupName);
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

  static RebelClient client(String guid, String email, Product product) {
    RebelUser user = new RebelUser();
    user.setEmail(email);
    user.setActive(true);
    user.save();
    RebelClient client = new RebelClient();
    client.setGuid(guid);
    client.setRebelUser(user);
    client.product = product;
    client.save();
    return client;
  }

  static Lease lease(RebelClient client, AccessToken token, boolean offline) {
    Lease lease = new Lease();
    lease.setRebel(client);
    lease.setToken(token);
    lease.setLicenseType(token.getGroup().getLicenseType());
    if (offline) {
      lease.prepareOfflineLease(3);
    } else {
      lease.prepareOnlineLease();
    }
    lease.save();
    return lease;
  }

  @Test
  public void groupClientLeaseAndSettingAreStoredAndReadBack() {
    AccessToken token = token("Team", LicenseType.LS_FLOATING, Product.JRebel);
    AccessGroup group = AccessGroup.findByToken(token.getGroup().getAuthToken());
    assertEquals("Team", group.getName());
    assertEquals(token.id, group.getToken(Product.JRebel).id);
    assertNotNull(AccessGroup.findById(group.id).createdAt);

    RebelClient client = client("guid-1", "dev@example.com", Product.JRebel);
    Lease lease = lease(client, token, true);
    Lease stored = Lease.find.byId(lease.id);
    assertTrue(stored.getOffline());
    assertEquals(LicenseType.LS_FLOATING, stored.getLicenseType());
    assertNotNull(stored.getValidUntil());
    assertEquals(client.id, Lease.findUniqueActiveByRebel(client.id).getRebel().id);
    assertEquals("dev@example.com", RebelClient.findByGUID("guid-1").getEmail());
    assertEquals(client.getRebelUser().id, RebelUser.findByEmail("dev@example.com").id);

    Setting.setValue(Setting.Key.SMTP_HOST, "mail.example.com");
    assertEquals("mail.example.com", Setting.getSmtpSettings().getHost());
  }

  @Test
  public void softDeletedGroupsAreNotFound() {
    AccessToken token = token("Old", LicenseType.LS_MANAGED, Product.XRebel);
    AccessGroup group = token.getGroup();
    group.refresh();
    group.delete();
    assertNull(AccessGroup.findByToken(group.getAuthToken()));
    assertNull(AccessGroup.findById(group.id));
    assertTrue(AccessGroup.allActiveOfType(LicenseType.LS_MANAGED).isEmpty());

    AccessGroup untyped = new AccessGroup();
    untyped.setName("Untyped");
    untyped.generateAuthToken();
    untyped.save();
    assertTrue(AccessGroup.isNotFloating(untyped.id));
  }

  @Test
  public void leaseCountsFollowTypeProductAndExpiry() {
    AccessToken floating = token("F", LicenseType.LS_FLOATING, Product.JRebel);
    AccessToken managed = token("M", LicenseType.LS_MANAGED, Product.JRebel);
    lease(client("a", "a@example.com", Product.JRebel), floating, false);
    Lease offline = lease(client("b", "b@example.com", Product.JRebel), floating, true);
    lease(client("c", "c@example.com", Product.JRebel), managed, false);
    lease(client("x", "x@example.com", Product.XRebel), token("X", LicenseType.LS_FLOATING, Product.XRebel), false);

    assertEquals(2, Lease.getActiveLeasesCount(LicenseType.LS_FLOATING, Product.JRebel));
    assertEquals(1, Lease.getActiveLeasesCount(LicenseType.LS_FLOATING, Product.XRebel));
    assertEquals(1, Lease.getActiveManagedLeasesCount(Product.JRebel));
    assertEquals(Integer.valueOf(2), Lease.getActiveLeasesCountForToken(floating.id));
    assertEquals(Integer.valueOf(1), Lease.getActiveOfflineLeasesCount(Product.JRebel));
    assertEquals(Integer.valueOf(3), Lease.getUniqueActiveUsersLastWeek(Product.JRebel));

    Lease.deleteLease(offline);
    assertEquals(1, Lease.getActiveFloatingLeasesCount());
    assertEquals(4, Lease.getTotalCount());
    assertNull(Lease.findUniqueActiveByRebel(offline.getRebel().id));
  }

  @Test
  public void settingDefaultsAndSubnets() {
    assertTrue(Setting.getMiscSettings().getAllowUsageReporting());
    assertFalse(Setting.getMiscSettings().getForbidOfflineTokens());
    assertFalse(Setting.isMailServiceConfigured());
    assertEquals(Setting.getLsGuid(), Setting.getLsGuid());

    Setting.saveIpRestrictionSubnets(Arrays.asList("10.0.0.0/8", "192.168.1.0/24"));
    assertEquals(Arrays.asList("10.0.0.0/8", "192.168.1.0/24"), Setting.getIpRestrictionSubnets());
    Setting.updateActivationTime();
    String first = Setting.getFirstActivationTimeAsMixpanelTimestamp();
    Setting.updateActivationTime();
    assertEquals(first, Setting.getFirstActivationTimeAsMixpanelTimestamp());
  }
}
