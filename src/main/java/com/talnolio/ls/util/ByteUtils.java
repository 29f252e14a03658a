/*
 * Small byte helpers: Base64 conversion that passes null through, random byte arrays drawn from
 * one shared java.util.Random, and a readable decimal dump.
 */
package com.talnolio.ls.util;

import java.util.Random;

import org.apache.commons.codec.binary.Base64;

public class ByteUtils {

  private final static Random random = new Random();

  public static String encodeBase64(byte[] bytes) {
    if (bytes == null) {
      return null;
    }
    return new String(Base64.encodeBase64(bytes));
  }

  public static byte[] decodeBase64(String s) {
    if (s == null) {
      return null;
    }
    return Base64.decodeBase64(s.getBytes());
  }

  public static byte[] randomBytes(int numberOfBytes) {
    byte[] bytes = new byte[numberOfBytes];
    random.nextBytes(bytes);
    return bytes;
  }

  /**
   * Bytes print as signed decimals, e.g. {1, -1} gives "[1, -1]" and an empty array gives "[]".
   */
  public static String formatBytes(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    for (int i = 0; i < bytes.length; i++) {
      byte b = bytes[i];
      sb.append(b);
      if (i + 1 < bytes.length) {
        sb.append(", ");
      }
    }
    sb.append("]");
    return sb.toString();
  }
}
