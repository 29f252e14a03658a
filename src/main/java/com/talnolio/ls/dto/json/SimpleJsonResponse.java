package com.talnolio.ls.dto.json;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import play.libs.Json;

/**
 * Status answer to an IDE client: a status code naming the condition and, for some, a message
 * carrying the related value (the user's email or the new access URL).
 */
public class SimpleJsonResponse {

  private static final String SUCCESS = "SUCCESS";

  public final String statusCode;
  public final String message;

  private SimpleJsonResponse(String statusCode, String message) {
    this.statusCode = statusCode;
    this.message = message;
  }

  /**
   * The message stays null, so toJson leaves out the message field.
   */
  private static SimpleJsonResponse of(String statusCode) {
    return new SimpleJsonResponse(statusCode, null);
  }

  public static SimpleJsonResponse getSuccessResponse() {
    return of(SUCCESS);
  }

  public static SimpleJsonResponse getInvalidCredentialsResponse() {
    return of("INVALID_CREDENTIALS");
  }

  public static SimpleJsonResponse getMissingCredentialsResponse() {
    return of("MISSING_CREDENTIALS");
  }

  public static SimpleJsonResponse getMissingProductResponse() {
    return of("MISSING_PRODUCT");
  }

  public static SimpleJsonResponse getSeatsExhaustedResponse() {
    return of("SEATS_EXHAUSTED");
  }

  public static SimpleJsonResponse getEmailRequiredResponse() {
    return of("EMAIL_REQUIRED");
  }

  public static SimpleJsonResponse getInvalidEmailResponse() {
    return of("INVALID_EMAIL");
  }

  public static SimpleJsonResponse getInvalidSubnetResponse() {
    return of("INVALID_SUBNET");
  }

  public static SimpleJsonResponse getSignatureErrorResponse() {
    return of("SIGNATURE_ERROR");
  }

  public static SimpleJsonResponse getOptimisticLockingExceptionResponse() {
    return of("OPTIMISTIC_LOCKING_ERROR");
  }

  public static SimpleJsonResponse getSeatReservedResponse() {
    return of("SEAT_RESERVED");
  }

  public static SimpleJsonResponse getSeatReservedLessThanHourAgoResponse() {
    return of("SEAT_RESERVED_LESS_THAN_HOUR_AGO");
  }

  public static SimpleJsonResponse getSeatReservedOfflineLeaseExistsResponse() {
    return of("SEAT_RESERVED_OFFLINE_LEASE_EXISTS");
  }

  public static SimpleJsonResponse getLeaseExpiredResponse() {
    return of("LEASE_EXPIRED");
  }

  public static SimpleJsonResponse getOfflineLeaseForbiddenResponse() {
    return of("OFFLINE_LEASE_FORBIDDEN");
  }

  public static SimpleJsonResponse getRebelUserBlockedResponse(String email) {
    // The email is carried in the message field.
    return new SimpleJsonResponse("REBEL_USER_BLOCKED", email);
  }

  public static SimpleJsonResponse getRebelUserEmailsDontMatchResponse(String email) {
    return new SimpleJsonResponse("REBEL_USER_EMAILS_DONT_MATCH", email);
  }

  public static SimpleJsonResponse getRebelUserGroupChangedResponse(String accessUrl) {
    // The new access URL is carried in the message field.
    return new SimpleJsonResponse("REBEL_USER_GROUP_CHANGED", accessUrl);
  }

  /** {"statusCode": ..., "message": ...}; the message only when there is one. */
  public JsonNode toJson() {
    ObjectNode node = Json.newObject();
    node.put("statusCode", statusCode);
    if (message != null) {
      // Without a message the field is left out rather than sent as null, e.g.
      // {"statusCode":"SUCCESS"}.
      node.put("message", message);
    }
    return node;
  }

  @Override
  public String toString() {
    // Returns the JSON text, so logs show what the client receives.
    return toJson().toString();
  }
}
