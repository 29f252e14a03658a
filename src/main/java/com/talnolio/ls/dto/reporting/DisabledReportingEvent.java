/*
 * Reports that reporting was disabled, adding who disabled it to the version property that every
 * versioned event carries.
 */
package com.talnolio.ls.dto.reporting;

public class DisabledReportingEvent extends VersionedEvent {

  private String disabledBy;

  public DisabledReportingEvent(String disabledBy) {
    this.disabledBy = disabledBy;
  }

  @Override
  public String getName() {
    return "Disabled Reporting";
  }

  @Override
  protected void fillProperties() {
    super.fillProperties();
    // A null disabledBy is dropped by addProperty, so the event then carries only the version.
    addProperty("Disabled by", disabledBy);
  }

}
