package com.talnolio.ls.dto.reporting;

import com.talnolio.ls.license.ProductVersion;

import models.Setting;

/**
 * Represents any events where we also want to send the version of the current component.
 */
abstract class VersionedEvent extends ReportMessage {

  /**
   * All versioned events share the license server GUID as their id.
   */
  @Override
  public String getId() {
    return Setting.getLsGuid();
  }

  @Override
  public ReportMethod getMethod() {
    return ReportMethod.TRACK;
  }

  /** We always also add the version to the properties */
  @Override
  protected void fillProperties() {
    String currentVersion = ProductVersion.getCurrentVersion();
    // Only this exact version string is rewritten; all others are sent as given.
    if ("3.2.3".equals(currentVersion)) { // version 3.2.3 is reported as 3.2.3a
      currentVersion = "3.2.3a";
    }
    addProperty("Version", currentVersion);
  }

}
