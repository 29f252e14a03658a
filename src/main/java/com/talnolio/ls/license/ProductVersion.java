package com.talnolio.ls.license;

import com.talnolio.ls.util.VersionComparator;

public class ProductVersion {

  public static String getCurrentVersion() {
    return BuildInfo.getVersion();
  }

  public static volatile String storedVersion;

  /**
   * Checks that the stored version is up-to-date.
   * @return true if no version is stored or the stored version is not newer than the current version.
   */
  public static boolean isUpToDate() {
    // No stored version counts as up to date; otherwise stored must not be newer than current,
    // e.g. stored 1.2 with current 1.3 passes.
    if (storedVersion == null) return true;
    return VersionComparator.getInstance().compareVersions(storedVersion, getCurrentVersion()) <= 0;
  }

  public static String getStoredVersion() {
    return storedVersion;
  }

  public static String getApiVersion() {
    return "1.1";
  }

}
