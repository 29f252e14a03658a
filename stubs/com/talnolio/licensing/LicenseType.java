/*
 * Stand-in for the vendor licensing library's LicenseType: the two kinds of seats License Server
 * hands out, with the code stored in the database, the license.type name and the lease duration
 * in minutes.
 */
package com.talnolio.licensing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public enum LicenseType {

  LS_FLOATING(0, "floating", 1),
  LS_MANAGED(1, "managed", 1);

  private final Integer code;
  private final String name;
  private final int leaseDuration;

  LicenseType(Integer code, String name, int leaseDuration) {
    this.code = code;
    this.name = name;
    this.leaseDuration = leaseDuration;
  }

  public Integer getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  public int getLeaseDuration() {
    return leaseDuration;
  }

  public static LicenseType fromCode(Integer code) {
    for (LicenseType type : values()) {
      if (type.code.equals(code)) {
        return type;
      }
    }
    return null;
  }

  /**
   * Maps a license.type value: managed and evaluation licenses give managed seats, the others
   * (floating, enterprise, none) floating seats.
   */
  public static LicenseType fromName(String name) {
    return "managed".equals(name) || "evaluation".equals(name) ? LS_MANAGED : LS_FLOATING;
  }

  public static Collection<Integer> getCodes() {
    List<Integer> codes = new ArrayList<Integer>();
    for (LicenseType type : values()) {
      codes.add(type.code);
    }
    return codes;
  }
}
