package com.talnolio.licensing.verification;

import static com.talnolio.licensing.verification.TestLicenses.attributes;
import static com.talnolio.licensing.verification.TestLicenses.licenseData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talnolio.licensing.LicenseException;
import com.talnolio.licensing.SignatureVerifier;
import com.talnolio.licensing.UserLicense;

import java.io.Serializable;
import java.security.PublicKey;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Checks the license-type rules, the dedicated rules for managed licenses, signature refusal, and
 * which classes LicenseData will read.
 */
public class LicenseCheckTest {

  private static final String ONLY_ENTERPRISE =
      "Only enterprise and evaluation licenses with fixed validity period can be managed by License Server.";

  /**
   * Installs the test public key once, before any test builds a signed license.
   */
  @BeforeClass
  public static void openSignatureCheck() {
    TestLicenses.openSignatureCheck();
  }

  /**
   * Counts calendar days in the local time zone from the moment of the call.
   */
  private static Date daysFromNow(int days) {
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DAY_OF_MONTH, days);
    return c.getTime();
  }

  /**
   * forLicense picks the check from the attributes. check() runs before isValid or getErrorMessage
   * is read.
   */
  private static LicenseCheck checked(Object... keysAndValues) {
    LicenseCheck check = LicenseCheck.forLicense(licenseData(attributes(keysAndValues)));
    check.check();
    return check;
  }

  @Test
  public void licenseServerTypeRules() {
    Date until = daysFromNow(30);
    assertTrue(checked("enterprise", "true", "validUntil", until).isValid());
    assertTrue(checked("commercial", "true", "validUntil", until).isValid());
    assertTrue(checked("evaluation", "true", "override", "true", "validDays", 14).isValid());

    LicenseCheck commercialLimited = checked("commercial", "true", "limited", "false", "validUntil", until);
    assertFalse(commercialLimited.isValid());
    assertEquals(ONLY_ENTERPRISE, commercialLimited.getErrorMessage());
    assertFalse(checked("evaluation", "true", "validDays", 14).isValid());
    assertFalse("perpetual", checked("enterprise", "true").isValid());
    assertFalse(checked("enterprise", "true", "dedicated", "true", "validUntil", until).isValid());
  }

  @Test
  public void managedLicensesGoThroughTheDedicatedRules() {
    // Any managed license takes DedicatedLicenseCheck, which passes without an end date but
    // refuses dedicated=true with its own message.
    assertTrue(LicenseCheck.forLicense(licenseData(attributes("managed", "true"))) instanceof DedicatedLicenseCheck);
    assertTrue(checked("managed", "true").isValid());

    LicenseCheck dedicated = checked("managed", "true", "dedicated", "true");
    assertFalse(dedicated.isValid());
    assertEquals("Dedicated licenses are not allowed", dedicated.getErrorMessage());
  }

  @Test
  public void signatureIsRefusedWithoutTheKeyOrWhenTampered() {
    Map<String, Object> attributes = attributes("enterprise", "true", "validUntil", daysFromNow(30));
    byte[] payload = TestLicenses.serialize((Serializable) attributes);
    // A valid signature over different bytes, so only the pairing of payload and signature is
    // wrong.
    byte[] foreignSignature = TestLicenses.sign(TestLicenses.serialize((Serializable) attributes("enterprise", "false")));
    LicenseData tampered = LicenseData.fromBytes(TestLicenses.serialize(new UserLicense(payload, foreignSignature)));
    try {
      LicenseCheck.verifier(tampered).verify();
      fail("tampered license verified");
    } catch (LicenseException e) {
      assertEquals("License signature is not valid.", e.getMessage());
    }

    // The key is restored in finally so later tests can still verify. With no key, the check
    // reports invalid and verify returns false; neither throws.
    PublicKey key = SignatureVerifier.getPublicKey();
    SignatureVerifier.setTestKey(null);
    try {
      LicenseCheck check = LicenseCheck.forLicense(licenseData(attributes));
      check.check();
      assertFalse(check.isValid());
      assertFalse(SignatureVerifier.verify("guid;1", TestLicenses.sign("guid;1".getBytes())));
    } finally {
      SignatureVerifier.setTestKey(key);
    }
  }

  @Test
  public void licenseDataReadsAttributesAndRefusesForeignClasses() {
    // "Name" and "Seats" are the raw keys that NAME_KEY and SEATS_KEY read. The value survives a
    // serialize round trip.
    LicenseData data = licenseData(attributes("Name", "Jane", "Seats", 5));
    assertEquals("Jane", data.getAttribute(LicenseFields.NAME_KEY));
    assertEquals(Integer.valueOf(5), data.getAttribute(LicenseFields.SEATS_KEY));
    assertEquals("Jane", LicenseData.fromBytes(data.serialize()).getAttribute(LicenseFields.NAME_KEY));

    try {
      // File is Serializable but is still refused. The refusal surfaces as a LicenseException
      // caused by InvalidClassException.
      LicenseData.fromBytes(TestLicenses.serialize(new java.io.File("x")));
      fail("foreign class read");
    } catch (LicenseException e) {
      assertTrue(e.getCause() instanceof java.io.InvalidClassException);
    }
  }
}
