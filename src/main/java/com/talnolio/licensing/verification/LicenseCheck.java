package com.talnolio.licensing.verification;

import com.talnolio.licensing.LicenseException;
import com.talnolio.licensing.SignatureVerifier;

import java.security.PublicKey;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks a license: its signature and the license type rules of the subclass. Its validity dates
 * are the License model's to judge, so an expired license stays readable.
 */
public abstract class LicenseCheck {

  protected static final Logger LOG = LoggerFactory.getLogger(LicenseCheck.class);

  protected final LicenseData data;
  protected final Collection<String> types;
  protected String message;
  private boolean valid;

  protected LicenseCheck(LicenseData data, Collection<String> types) {
    this.data = data;
    this.types = types;
  }

  public abstract boolean isAllowed();

  /**
   * Managed licenses are checked as dedicated ones, the others as License Server licenses.
   */
  public static LicenseCheck forLicense(LicenseData data) {
    // A managed flag that is missing or not "true" gives a License Server check.
    return isManaged(data) ? new DedicatedLicenseCheck(data) : new LicenseServerCheck(data);
  }

  /**
   * Same as forLicense.
   */
  public static LicenseCheck verifier(LicenseData data) {
    return forLicense(data);
  }

  /**
   * @throws LicenseException when the license is not valid
   */
  public void verify() {
    check();
    if (!valid) {
      // The message is the one set by check or by isAllowed; it is null when isAllowed failed
      // without setting one.
      throw new LicenseException(message, null);
    }
  }

  public void check() {
    // Reset first, so a license that passed before and now fails reads as invalid.
    valid = false;
    if (!isSigned()) {
      message = "License signature is not valid.";
      return;
    }
    // isAllowed runs only for data whose signature holds.
    valid = isAllowed();
  }

  public boolean isValid() {
    return valid;
  }

  public String getErrorMessage() {
    return message;
  }

  private boolean isSigned() {
    PublicKey key = SignatureVerifier.getPublicKey();
    try {
      // A missing public key or an IllegalStateException during verification counts as an invalid
      // signature.
      return key != null && data.verifySignature(key);
    } catch (IllegalStateException e) {
      LOG.info("License signature could not be verified", e);
      return false;
    }
  }

  public static boolean isEvaluation(LicenseData data) {
    return flag(data, LicenseFields.EVALUATION_KEY);
  }

  public static boolean isManaged(LicenseData data) {
    return flag(data, LicenseFields.MANAGED_KEY);
  }

  public static boolean isDedicated(LicenseData data) {
    return flag(data, LicenseFields.DEDICATED_KEY);
  }

  /**
   * @return true if the license has no fixed validity period
   */
  public static boolean isPerpetual(LicenseData data) {
    // Any one of the three attributes makes the license non-perpetual.
    return data.getAttribute(LicenseFields.VALID_UNTIL_KEY) == null
        && data.getAttribute(LicenseFields.LIMITED_UNTIL_KEY) == null
        && data.getAttribute(LicenseFields.VALID_DAYS_KEY) == null;
  }

  private static boolean flag(LicenseData data, String key) {
    // The cast selects String.valueOf(Object). A null attribute becomes "null", and
    // Boolean.valueOf is true only for "true" in any case.
    return Boolean.valueOf(String.valueOf((Object) data.getAttribute(key)));
  }
}
