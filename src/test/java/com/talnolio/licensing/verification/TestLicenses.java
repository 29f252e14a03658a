package com.talnolio.licensing.verification;

import com.talnolio.licensing.SignatureVerifier;
import com.talnolio.licensing.UserLicense;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes a key pair at run time, puts its public key into the licensing stand-in's slot and signs
 * test licenses and client requests with the private key.
 */
public class TestLicenses {

  /**
   * Null until openSignatureCheck runs. After that one pair serves the whole JVM.
   */
  private static PrivateKey privateKey;

  /**
   * Synchronized with an early return, so the pair is made once. A second pair would replace the
   * verifier key and break licenses already signed.
   */
  public static synchronized void openSignatureCheck() {
    if (privateKey != null) {
      return;
    }
    try {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
      generator.initialize(1024);
      KeyPair pair = generator.generateKeyPair();
      privateKey = pair.getPrivate();
      SignatureVerifier.setTestKey(pair.getPublic());
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  public static byte[] sign(byte[] data) {
    openSignatureCheck();
    try {
      Signature signature = Signature.getInstance("SHA1withRSA");
      signature.initSign(privateKey);
      signature.update(data);
      return signature.sign();
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException, a
   * non-String key throws ClassCastException, and a repeated key keeps the last value.
   */
  public static Map<String, Object> attributes(Object... keysAndValues) {
    Map<String, Object> map = new HashMap<String, Object>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }

  /** A serialized UserLicense over the attributes, signed with the test key. */
  public static byte[] signedLicense(Map<String, Object> attributes) {
    // The same payload bytes are signed and embedded, so the signature matches exactly what the
    // reader deserializes.
    byte[] payload = serialize((Serializable) attributes);
    return serialize(new UserLicense(payload, sign(payload)));
  }

  public static LicenseData licenseData(Map<String, Object> attributes) {
    return LicenseData.fromBytes(signedLicense(attributes));
  }

  /**
   * The stream is closed before toByteArray, so buffered object data is flushed into the bytes.
   * IOException is rethrown unchecked.
   */
  public static byte[] serialize(Serializable object) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(object);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return bytes.toByteArray();
  }
}
