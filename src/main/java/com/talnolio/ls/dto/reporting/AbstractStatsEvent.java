package com.talnolio.ls.dto.reporting;

/**
 * Abstract class for creating Events that contain all license server anonymous stats.
 */
public abstract class AbstractStatsEvent extends VersionedEvent {

  /**
   * Collects a fresh set of stats on construction; use the other constructor to reuse one already
   * collected set across events.
   */
  AbstractStatsEvent() {
    IdentifyAndStatsProperties iasp = new IdentifyAndStatsProperties();
    copyProperties(iasp);
  }

  AbstractStatsEvent(IdentifyAndStatsProperties iasp) {
    copyProperties(iasp);
  }

  /**
   * Copies stats into the property map; getProperties() runs fillProperties() first, so Version is
   * added before the stats.
   */
  private void copyProperties(IdentifyAndStatsProperties iasp) {
    getProperties().putAll(iasp.getValues());
  }

  /** Determines the OS type from the os.name system property */
  public static String getOsType(String osName) {
    if (osName == null) {
      return "None";
    }
    // Checked before Windows; a name containing neither, or empty, gives "Other", and only null
    // gives "None".
    if (osName.contains("Mac")) {
      return "MacOS";
    }
    if (osName.contains("Windows")) {
      return "Windows";
    }
    return "Other";
  }

}
