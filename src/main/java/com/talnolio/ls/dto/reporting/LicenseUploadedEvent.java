/*
 * Reports a single uploaded license: its UID, expiry date, seat count, type and product, plus the
 * company name taken from the server activation data.
 */
package com.talnolio.ls.dto.reporting;

import com.talnolio.ls.license.ServerActivation;
import com.talnolio.ls.license.ActivationData;
import com.talnolio.ls.util.DateFormatter;

import models.License;

public class LicenseUploadedEvent extends VersionedEvent {

  private final License license;

  public LicenseUploadedEvent(License license) {
    this.license = license;
  }

  @Override
  public String getName() {
    return "License Uploaded";
  }

  @Override
  protected void fillProperties() {
    super.fillProperties();
    ActivationData activation = ServerActivation.getActivationData();
    addProperty("License UID", license.getUid());
    // The expiry date is passed through DateFormatter, not sent as a raw date object.
    addProperty("License Expiry Date", DateFormatter.formatDate(license.getValidUntil()));
    addProperty("Company", activation.getCompany());
    addProperty("Number of Seats", license.getSeats());
    addProperty("License Type", license.getLicenseType().getName());
    // Product and license type are sent as strings.
    addProperty("Product", license.getProduct().toString());
  }

}
