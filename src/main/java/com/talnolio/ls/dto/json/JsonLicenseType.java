package com.talnolio.ls.dto.json;

import com.talnolio.licensing.LicenseType;

/**
 * License type as sent to IDE clients.
 */
public enum JsonLicenseType {
  /**
   * Clients receive name(), so the constants stay lowercase.
   */
  floating,
  managed,
  unknown;

  public static JsonLicenseType fromType(LicenseType type) {
    if (type == LicenseType.LS_FLOATING) {
      return floating;
    }
    if (type == LicenseType.LS_MANAGED) {
      return managed;
    }
    // Any other type, null included, is sent as unknown.
    return unknown;
  }
}
