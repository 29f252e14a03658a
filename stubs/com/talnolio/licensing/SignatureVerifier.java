/*
 * Stand-in for the vendor licensing library's SignatureVerifier. The vendor's public key is not
 * here: the key slot stays empty, so every signature, of a license or of an IDE client, is
 * refused. Only a test may fill the slot, with a key pair it makes itself (setTestKey).
 */
package com.talnolio.licensing;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;

public class SignatureVerifier {

  private static PublicKey publicKey;

  public static PublicKey getPublicKey() {
    return publicKey;
  }

  /** For tests only: no start, setting or main code calls it. */
  public static void setTestKey(PublicKey key) {
    publicKey = key;
  }

  public static boolean verify(String data, byte[] signature) {
    if (publicKey == null || signature == null) {
      return false;
    }
    try {
      Signature verifier = Signature.getInstance("SHA1withRSA");
      verifier.initVerify(publicKey);
      verifier.update(data.getBytes(StandardCharsets.UTF_8));
      return verifier.verify(signature);
    } catch (GeneralSecurityException e) {
      return false;
    }
  }
}
