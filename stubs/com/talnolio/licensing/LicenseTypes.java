/*
 * Stand-in for the vendor licensing library's LicenseTypes: the license types a dedicated
 * (managed) check is made for.
 */
package com.talnolio.licensing;

import java.util.Arrays;
import java.util.Collection;

public class LicenseTypes {

  public static Collection<String> getTypes() {
    return Arrays.asList("managed", "evaluation");
  }
}
