/*
 * Reports an activation event carrying the product version and, when a first activation time has
 * been recorded, that time as a timestamp.
 */
package com.talnolio.ls.dto.reporting;

import models.Setting;

public class ActivationEvent extends VersionedEvent {

  @Override
  public String getName() {
    return "Activation";
  }

  @Override
  protected void fillProperties() {
    super.fillProperties();
    String activationTime = Setting.getFirstActivationTimeAsMixpanelTimestamp();
    if (activationTime != null) {
      addProperty("Activation Time", activationTime);
    }
  }

}
