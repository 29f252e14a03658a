package com.talnolio.ls.dto.json;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talnolio.ls.util.CurrentLicense;

import play.libs.Json;

/**
 * Answer to a connection check: whether the client's seat is valid (null when not checked) and the
 * license type of the request's access token.
 */
public class ValidateConnectionDto {

  private final Boolean valid;
  private final JsonLicenseType licenseType;

  /** Reads the license type of the current request, so it needs an HTTP context. */
  public ValidateConnectionDto(Boolean valid) {
    this.valid = valid;
    // The type is captured at construction, not when toJson runs.
    this.licenseType = CurrentLicense.currentLicenseType();
  }

  public JsonNode toJson() {
    ObjectNode node = Json.newObject();
    if (valid != null) {
      // An unchecked connection leaves out "valid", e.g. {"licenseType":"floating"}.
      node.put("valid", valid);
    }
    node.put("licenseType", licenseType.name());
    return node;
  }
}
