package com.talnolio.licensing.verification;

import com.talnolio.licensing.LicenseTypes;

@SuppressWarnings("PMD.SignatureDeclareThrowsException")
public class DedicatedLicenseCheck extends LicenseCheck {

  public DedicatedLicenseCheck(LicenseData data) {
    super(data, LicenseTypes.getTypes());
  }

  @Override
  public boolean isAllowed() {
    // Dedicated is checked first, so a dedicated license gets this message even when it is also
    // evaluation or managed.
    if (isDedicated(data)) {
      message = "Dedicated licenses are not allowed";
      return false;
    }

    // Only evaluation or managed licenses get past this point.
    if (!(isEvaluation(data) || isManaged(data))) {
      message = "Only managed or trial licenses are allowed";
      return false;
    }

    return true;
  }

}
