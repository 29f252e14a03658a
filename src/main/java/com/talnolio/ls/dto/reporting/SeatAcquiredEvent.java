/*
 * Reports that a client acquired a seat. It can be built from a seat reservation or from a lease,
 * and both paths copy the username, email, installation GUID, license type and product into
 * fields. fillProperties then sends them with the license type reduced to "managed" or "floating".
 */
package com.talnolio.ls.dto.reporting;

import com.talnolio.licensing.LicenseType;

import models.Lease;
import models.Product;
import models.SeatReservation;

import org.apache.commons.lang3.StringUtils;

public class SeatAcquiredEvent extends VersionedEvent {

  private final String username;
  private final String email;
  private final String guid;
  private final LicenseType licenseType;
  private final Product product;

  public SeatAcquiredEvent(SeatReservation seatReservation) {
    username = seatReservation.getRebelClient().getUsername();
    email = seatReservation.getRebelUser().getEmail();
    guid = seatReservation.getRebelClient().getGuid();
    // A reservation carries no license type of its own, so managed is set directly.
    licenseType = LicenseType.LS_MANAGED; // SeatReservations always are managed licenses
    product = seatReservation.getRebelClient().getProduct();
  }

  public SeatAcquiredEvent(Lease l) {
    username = l.getRebel().getUsername();
    email = l.getRebel().getRebelUser().getEmail();
    guid = l.getRebel().getGuid();
    licenseType = l.getLicenseType();
    product = l.getRebel().getProduct();
  }

  @Override
  public String getName() {
    return "Seat Acquired";
  }

  @Override
  protected void fillProperties() {
    super.fillProperties();
    addProperty("Username", username);
    addProperty("Installation GUID", guid);
    // An email that is null or empty is left out entirely.
    if (StringUtils.isNotEmpty(email)) {
      addProperty("Email", email);
    }
    // Any type other than LS_MANAGED, null included, is reported as "floating".
    if (LicenseType.LS_MANAGED.equals(licenseType)) {
      addProperty("License Type", "managed");
    } else {
      addProperty("License Type", "floating");
    }
    // The product must be non-null here, since its string form is taken without a check.
    addProperty("Product", product.toString());
  }

}
