package com.talnolio.licensing.verification;

import com.talnolio.licensing.LicenseFeatures;

/**
 * License check for License Server. Evaluation licenses are only accepted when the license carries the override attribute.
 */
public class LicenseServerCheck extends LicenseCheck {

  public LicenseServerCheck(LicenseData data) {
    super(data, LicenseFeatures.getFeatures());
  }

  @Override
  public boolean isAllowed() {

    final boolean enterprise = isEnterprise(data);
    final boolean evaluation = isEvaluation(data);
    final boolean perpetual = isPerpetual(data);
    final boolean dedicated = isDedicated(data);
    // A missing or non-"true" override attribute reads as false, because Boolean.valueOf treats
    // null and any other text as false.
    final boolean overrideInfo = Boolean.valueOf((String) data.getAttribute(LicenseFields.OVERRIDE_KEY));

    // Perpetual and dedicated licenses are rejected even when they are enterprise, so the type
    // test alone is not enough to pass.
    if (!(enterprise || (evaluation && overrideInfo)) || perpetual || dedicated) {
      this.message = "Only enterprise and evaluation licenses with fixed validity period can be managed by License Server.";
      LOG.info("Checked license was of invalid type (enterprise = {}, evaluation = {}, override = {}, perpetual = {}, uid = {})", enterprise,
          evaluation, overrideInfo, perpetual, data.getAttribute(LicenseFields.UID_KEY));
      return false;
    }
    return true;
  }

  /**
   * @return true if license is Enterprise
   */
  public static boolean isEnterprise(LicenseData data) {
    // Commercial counts as enterprise only when no limited attribute is present; an explicit
    // enterprise flag always counts.
    final boolean commercial = Boolean.valueOf((String) data.getAttribute(LicenseFields.COMMERCIAL_KEY));
    final boolean enterprise = Boolean.valueOf((String) data.getAttribute(LicenseFields.ENTERPRISE_KEY));
    // Any value at all under the limited key, even "false", marks the license as limited, since
    // only its presence is tested.
    final boolean limited = data.getAttribute(LicenseFields.LIMITED_KEY) != null;
    return commercial && !limited || enterprise;
  }

}
