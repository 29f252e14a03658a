/*
 * Checks a name against the reserved suffixes, reserved words and known names inherited from
 * PageLabels. isReserved matches if any of the three does, and isRestrictedName is the known-name
 * check with ACCOUNT exempted.
 */
package com.talnolio.ls.util;

import com.talnolio.ls.PageLabels;

public class NameFilter implements PageLabels {

  public static boolean isReservedSuffix(String name) {
    for (String suffix : RESERVED_SUFFIXES) {
      if (name.endsWith(suffix)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isReservedWord(String name) {
    return RESERVED_WORDS.contains(name);
  }

  public static boolean isKnownName(String name) {
    return KNOWN_NAMES.contains(name);
  }

  public static boolean isRestrictedName(String name) {
    if (name.equals(ACCOUNT)) {
      return false;
    }
    return KNOWN_NAMES.contains(name);
  }

  public static boolean isReserved(String name) {
    return isReservedSuffix(name) || isKnownName(name) || isReservedWord(name);
  }
}
