package com.talnolio.ls.jobs;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talnolio.ls.Global;
import com.talnolio.ls.dto.reporting.ReportMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.libs.Json;
import play.libs.ws.WS;
import play.libs.ws.WSResponse;

/**
 * Sends one usage report message to the vendor's usage-analytics endpoint.
 */
public class EventMessengerJob implements Runnable {

  private static final Logger LOG = LoggerFactory.getLogger(EventMessengerJob.class);
  /**
   * Upper bound on waiting for the HTTP response; a slower reply ends in the catch block and
   * counts as a failure.
   */
  private static final long TIMEOUT_MILLIS = 30000L;

  private ReportMessage message;

  /**
   * For subclasses that override transmit and build their message there; message stays null.
   */
  protected EventMessengerJob() {
  }

  public EventMessengerJob(ReportMessage message) {
    this.message = message;
  }

  @Override
  public void run() {
    transmit();
  }

  public String transmit() {
    // With no message nothing is sent and the result is the empty string, which differs from the
    // null returned for a failed send.
    return message == null ? "" : transmitMessage(message);
  }

  private static String getReportingUrl() {
    // The staging endpoint is used whenever test metrics storage is on.
    if (Global.useTestMetricsStorage()) {
      return "http://update-staging.vendor.example/license-server/reporting/";
    }
    return "http://update.vendor.example/license-server/reporting/";
  }

  /**
   * Posts the message as JSON; returns the response body, or null when sending failed.
   */
  protected String transmitMessage(ReportMessage message) {
    ObjectNode json = Json.newObject();
    json.put("method", message.getMethod().name());
    json.put("id", message.getId());
    json.put("name", message.getName());
    // The timestamp is taken at sending time, not when the message was created.
    json.put("time", ReportMessage.toMixpanelTimestamp(System.currentTimeMillis()));
    json.set("properties", Json.toJson(message.getProperties()));
    try {
      WSResponse response = WS.url(getReportingUrl())
          .setContentType("application/json; charset=utf-8")
          .post(json)
          .get(TIMEOUT_MILLIS);
      // Any status outside 200-299 is a failure: 204 passes, while 301 and 500 do not.
      if (response.getStatus() / 100 != 2) {
        LOG.warn("Sending report '{}' failed: HTTP {}", message.getName(), response.getStatus());
        return null;
      }
      LOG.debug("Report '{}' sent", message.getName());
      return response.getBody();
    } catch (Exception e) {
      LOG.warn("Sending report '" + message.getName() + "' failed: " + e);
      return null;
    }
  }
}
