/*
 * Stand-in for the vendor licensing library's UserLicense (the library itself is not used here).
 * A signed license: the serialized attribute map and the signature over those bytes.
 */
package com.talnolio.licensing;

import java.io.Serializable;

public class UserLicense implements Serializable {

  private static final long serialVersionUID = 1L;

  private final byte[] license;
  private final byte[] signature;

  public UserLicense(byte[] license, byte[] signature) {
    this.license = license;
    this.signature = signature;
  }

  public byte[] getLicense() {
    return license;
  }

  public byte[] getSignature() {
    return signature;
  }
}
