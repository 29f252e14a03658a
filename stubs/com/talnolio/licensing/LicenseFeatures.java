/*
 * Stand-in for the vendor licensing library's LicenseFeatures: the license types a License Server
 * check is made for.
 */
package com.talnolio.licensing;

import java.util.Arrays;
import java.util.Collection;

public class LicenseFeatures {

  public static Collection<String> getFeatures() {
    return Arrays.asList("enterprise", "evaluation");
  }
}
