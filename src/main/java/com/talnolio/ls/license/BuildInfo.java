package com.talnolio.ls.license;

/**
 * Version of this build, matching the project version in pom.xml.
 */
public class BuildInfo {

  /**
   * Not read from the build; it changes only when edited here.
   */
  private static final String VERSION = "3.2.3";

  public static String getVersion() {
    return VERSION;
  }
}
