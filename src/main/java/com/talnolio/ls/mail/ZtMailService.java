package com.talnolio.ls.mail;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talnolio.ls.Global;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.libs.Json;
import play.libs.ws.WS;
import play.libs.ws.WSResponse;

/**
 * Sends mail through the vendor's mail relay.
 */
public class ZtMailService extends AbstractMailService {
  private static final Logger log = LoggerFactory.getLogger(ZtMailService.class);

  /**
   * Applies to each relay call; a slower answer ends in the catch and is reported as an error
   * string, not thrown.
   */
  private static final long TIMEOUT_MS = 20000L;

  /**
   * Chosen once, when the class loads; a later change of Global.useTestMetricsStorage() does not
   * switch the relay.
   */
  private static final String RELAY_URL = Global.useTestMetricsStorage()
      ? "http://update-staging.vendor.example/license-server/mail/"
      : "http://update.vendor.example/license-server/mail/";

  /**
   * Never throws: any status other than 200, a timeout or a connection failure comes back as text
   * starting with "ERROR: ".
   */
  @Override
  String send(String recipients, String subject, String body) {
    ObjectNode message = Json.newObject();
    message.put("to", recipients);
    message.put("subject", subject);
    message.put("body", body);
    try {
      WSResponse response = WS.url(RELAY_URL + "send").post(message).get(TIMEOUT_MS);
      if (response.getStatus() == 200) {
        return SUCCESS;
      }
      log.warn("Mail relay answered {} for mail to {}", response.getStatus(), recipients);
      return "ERROR: mail relay answered " + response.getStatus();
    } catch (Exception e) {
      log.warn("Mail relay not reachable: {}", e.getMessage());
      return "ERROR: " + e.getMessage();
    }
  }

  /** "SUCCESS" when the relay answers 200. */
  public String sendPing() {
    try {
      WSResponse response = WS.url(RELAY_URL + "ping").get().get(TIMEOUT_MS);
      return response.getStatus() == 200 ? SUCCESS : "ERROR: mail relay answered " + response.getStatus();
    } catch (Exception e) {
      log.info("Mail relay ping failed: {}", e.getMessage());
      return "ERROR: " + e.getMessage();
    }
  }
}
