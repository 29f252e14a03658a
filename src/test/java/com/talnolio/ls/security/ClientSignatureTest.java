package com.talnolio.ls.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talnolio.licensing.LicenseType;
import com.talnolio.licensing.verification.TestLicenses;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import play.api.Mode;
import play.core.StaticApplication;
import play.core.server.NettyServer;

import scala.Option;

import test.ClientTest;

/**
 * The client signature check outside Play's test mode: the server started in production mode, on a
 * data directory of its own, activated with a test-signed code.
 */
public class ClientSignatureTest extends ClientTest {

  private NettyServer netty;

  @Override
  @Before
  public void startServer() {
    try {
      // A fresh data directory keeps this production-mode run apart from the data of other tests.
      System.setProperty("rebel.ls.dataDir", Files.createTempDirectory("ls-prod").toString());
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    System.setProperty("rebel.ls.ignoreDuplicate", "true");
    // Mode.Prod, so the client signature check runs as it does outside Play's test mode.
    netty = new NettyServer(new StaticApplication(new File(".")), Option.apply((Object) PORT), Option.empty(),
        "127.0.0.1", Mode.Prod());
  }

  @Override
  @After
  public void stopServer() {
    netty.stop();
  }

  @Test
  public void requestWithoutAValidClientSignatureIsRefused() {
    TestLicenses.openSignatureCheck();
    assertEquals("/activation/admin", post("/activation/offline", "code", activationCode()).location);
    admin("admin@example.com", "secret1");
    license("F1", false, 5);
    String team = group("Team", LicenseType.LS_FLOATING, null).getGroup().getAuthToken();

    // Without a signature the lease request is refused.
    assertEquals("SIGNATURE_ERROR", status(client("POST", "/jrebel/leases", team, "g")));
    // The signed text holds the client time, so a signature made for clientTime + 1 is refused.
    String forOtherTime = Base64.getEncoder().encodeToString(TestLicenses.sign(("g;" + (clientTime + 1)).getBytes()));
    assertEquals("SIGNATURE_ERROR", status(client("POST", "/jrebel/leases", team, "g", "signature", forOtherTime)));
    String signature = Base64.getEncoder().encodeToString(
        TestLicenses.sign(("g;" + clientTime).getBytes(StandardCharsets.UTF_8)));
    // The same signature must also pass the connection check.
    assertEquals("SUCCESS", status(client("POST", "/jrebel/leases", team, "g", "signature", signature)));
    assertTrue(client("POST", "/agent/validate-connection", team, "g", "signature", signature, "product", "JRebel")
        .get("valid").asBoolean());
  }
}
