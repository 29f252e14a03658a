package com.talnolio.licensing.verification;

import com.talnolio.licensing.LicenseException;
import com.talnolio.licensing.UserLicense;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps a UserLicense and the attribute map read from its payload bytes when the object is
 * constructed.
 */
public class LicenseData {

  /**
   * Logger to be used for logging.
   */
  private static final Logger LOG = LoggerFactory.getLogger(LicenseData.class);

  private final UserLicense license;
  private final Map<String, Object> attributes;

  public LicenseData(UserLicense license) {
    this.license = license;
    // The attributes are read once here, so a malformed payload makes the constructor throw
    // IllegalStateException.
    this.attributes = readAttributes(license);
  }

  private static Map<String, Object> readAttributes(UserLicense license) {
    byte[] bytes = license.getLicense();
    // A null or empty payload gives an empty, unmodifiable map, so attribute lookups return null
    // instead of failing.
    if (bytes == null || bytes.length == 0) {
      return Collections.emptyMap();
    }

    try {
      ByteArrayInputStream in = new ByteArrayInputStream(bytes);
      ObjectInputStream ois = openLicenseStream(in);
      Object object = ois.readObject();
      // The cast is unchecked; a payload holding some other type fails later, where an attribute
      // is read.
      return (Map<String, Object>) object;
    } catch (Exception ex) {
      throw new IllegalStateException("License bytes not available", ex);
    }
  }

  /**
   * Every class named in the stream must pass isLicenseClass, or reading stops with
   * InvalidClassException before the class is loaded.
   */
  private static ObjectInputStream openLicenseStream(InputStream in) throws IOException {
    return new ObjectInputStream(in) {
      @Override
      protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        if (!isLicenseClass(desc.getName())) {
          throw new InvalidClassException(desc.getName(), "Unexpected class in license data");
        }
        return super.resolveClass(desc);
      }
    };
  }

  /**
   * Accepts java.lang, java.util and java.math classes and the package of UserLicense. Array
   * descriptors are unwrapped first, so "[[Ljava.lang.String;" is checked as java.lang.String and
   * "[I" is accepted as a primitive array.
   */
  private static boolean isLicenseClass(String name) {
    String element = name;
    while (element.startsWith("[")) {
      element = element.substring(1);
    }
    if (element.length() == 1 && name.startsWith("[")) {
      return true;
    }
    if (element.startsWith("L") && element.endsWith(";")) {
      element = element.substring(1, element.length() - 1);
    }
    String pkg = packageOf(element);
    return "java.lang".equals(pkg) || "java.util".equals(pkg) || "java.math".equals(pkg)
        || packageOf(UserLicense.class.getName()).equals(pkg);
  }

  private static String packageOf(String className) {
    int dot = className.lastIndexOf('.');
    // A name without a dot gives the empty package, which matches none of the allowed packages.
    return dot < 0 ? "" : className.substring(0, dot);
  }

  public Map<String, Object> getAttributes() {
    return attributes;
  }

  public <T> T getAttribute(String name) {
    return (T)attributes.get(name);
  }

  /**
   * Checks the signature over the raw payload bytes, not over the decoded attributes; key or
   * algorithm errors become IllegalStateException.
   */
  boolean verifySignature(PublicKey publicKey) {
    try {
      Signature signatureInstance = Signature.getInstance("SHA1withRSA", new BouncyCastleProvider());
      signatureInstance.initVerify(publicKey);
      signatureInstance.update(license.getLicense());
      return signatureInstance.verify(license.getSignature());
    } catch (GeneralSecurityException ex) {
      throw new IllegalStateException("Verification error", ex);
    }
  }

  /**
   * Returns license as a byte array.
   */
  public byte[] serialize() {
    // If writing fails, whatever bytes were already buffered are still returned and the error is
    // only logged.
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try {
      ObjectOutputStream o = new ObjectOutputStream(bos);
      o.writeObject(license);
      o.close();
    } catch (IOException e) {
      LOG.debug("Unable to return serialized UserLicense, what?");
    }
    return bos.toByteArray();
  }

  /**
   * The file stream is closed through the object stream in readLicense.
   */
  public static LicenseData fromFile(File licenseFile) {
    try {
      FileInputStream fis = new FileInputStream(licenseFile);
      return readLicense(fis);
    } catch (IOException e) {
      throw new LicenseException("Problem accessing license file", e);
    }
  }

  public static LicenseData fromBytes(byte[] data) {
    return readLicense(new ByteArrayInputStream(data));
  }

  /**
   * Any failure, including a disallowed class or an object that is not a UserLicense, is thrown as
   * LicenseException.
   */
  @SuppressWarnings({"PMD.CloseResource", "PMD.EmptyIfStmt"})
  private static LicenseData readLicense(InputStream fis) {
    ObjectInputStream ois = null;
    try {
      ois = openLicenseStream(fis);
      UserLicense ul = (UserLicense)ois.readObject();
      return new LicenseData(ul);
    } catch (Exception e) {
      throw new LicenseException("Problem accessing license file", e);
    } finally {
      IOUtils.closeQuietly(ois);
    }
  }

}
