/*
 * Stand-in for the vendor licensing library's LicenseException: a license could not be read or
 * verified.
 */
package com.talnolio.licensing;

public class LicenseException extends RuntimeException {

  public LicenseException(String message, Throwable cause) {
    super(message, cause);
  }
}
