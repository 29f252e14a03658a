package controllers;

import static controllers.AdminPagesTest.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talnolio.licensing.LicenseType;
import com.talnolio.licensing.verification.TestLicenses;

import java.util.Date;
import java.util.UUID;

import models.AccessGroup;
import models.AccessToken;
import models.License;
import models.Product;
import models.RebelClient;
import models.RebelUser;
import models.SeatReservation;

import org.junit.Test;

import test.ServerTest;

/** The users pages of a managed group, and blocking and unblocking a managed user, over HTTP. */
public class RebelUsersPageTest extends ServerTest {

  private AccessToken token;

  private void signInWithManagedGroup() {
    activate();
    admin("admin@example.com", "secret1");
    login("admin@example.com", "secret1");
    AccessGroup group = new AccessGroup();
    group.setName("Managed team");
    group.setLicenseType(LicenseType.LS_MANAGED.getCode());
    group.generateAuthToken();
    group.save();
    token = new AccessToken();
    token.setGroup(group);
    token.setProduct(Product.JRebel);
    token.setActive(true);
    token.save();
  }

  /** A user with one client holding an active seat reservation on the group's token. */
  private RebelUser seatedUser(String email) {
    RebelUser user = new RebelUser();
    user.setEmail(email);
    user.setActive(true);
    user.setCreatedAt(new Date());
    user.save();
    RebelClient client = new RebelClient();
    client.setRebelUser(user);
    client.setGuid(UUID.randomUUID().toString());
    client.setUsername(email.split("@")[0]);
    client.setProduct(Product.JRebel);
    client.setLastTokenId(token.getId());
    client.setLastActiveAt(new Date());
    client.save();
    SeatReservation seat = new SeatReservation();
    seat.setRebelClient(client);
    seat.setAccessToken(token);
    seat.setIsActive(true);
    seat.setReservedAt(new Date());
    seat.save();
    return user;
  }

  @Test
  public void usersOfAGroupAreListedAndBlockingAndUnblockingShowOnThePage() {
    signInWithManagedGroup();
    new License(TestLicenses.licenseData(TestLicenses.attributes("managed", "true", "Type", "managed", "Seats", "5",
        "Product", "JRebel", "uid", "m-1"))).save();
    long id = seatedUser("dev@example.com").getId();
    long groupId = token.getGroup().getId();

    has(get("/groups"), "Managed team", "href=\"/users?product=JRebel&groupId=" + groupId + "\"");
    String listUrl = "/users/managed?groupId=" + groupId;
    has(get(listUrl), "dev@example.com", "(JRebel, managed)", "formaction=\"/users/managed/" + id + "/block\"");
    assertFalse(get("/users/managed?groupId=999").body.contains("dev@example.com"));

    assertEquals("/users/managed", post("/users/managed/" + id + "/block").location);
    Response blocked = get(listUrl);
    has(blocked, "dev@example.com", "formaction=\"/users/managed/" + id + "/unblock\"");
    assertFalse(blocked.body.contains("/" + id + "/block\""));
    assertFalse(RebelUser.get(id).isActive());
    assertEquals(0, SeatReservation.getReservedSeatCount(Product.JRebel));

    assertEquals("/users/managed", post("/users/managed/" + id + "/unblock").location);
    has(get(listUrl), "formaction=\"/users/managed/" + id + "/block\"");
    assertTrue(RebelUser.get(id).isActive());
    assertEquals(1, SeatReservation.getReservedSeatCount(Product.JRebel));
    has(get("/events?group=REBEL_USER"), "rebel user removal", "rebel user unblock");
  }

  @Test
  public void activeUsersLimitTheGroupsSeatsAndWithoutManagedSeatsBlockingIsLimited() {
    signInWithManagedGroup();
    long first = seatedUser("ann@example.com").getId();
    long second = seatedUser("bob@example.com").getId();
    String configure = "/groups/" + token.getGroup().getId() + "/configure";
    Response tooFew = post(configure, "name", "Managed team", "tokens[0].id", "" + token.getId(), "tokens[0].maxUsers", "1");
    assertEquals(400, tooFew.status);
    has(tooFew, "maxUsers-" + token.getId());
    assertEquals(200, post(configure, "name", "Managed team", "tokens[0].id", "" + token.getId(), "tokens[0].maxUsers", "2").status);

    post("/users/managed/" + first + "/block");
    post("/users/managed/" + first + "/unblock");
    has(get("/users/managed"), "Can&#x27;t activate user:");
    assertFalse(RebelUser.get(first).isActive());

    post("/users/managed/" + second + "/block");
    has(get("/users/managed"), "monthly revocation limit is exceeded");
    assertTrue(RebelUser.get(second).isActive());
  }
}
