/*
 * Builds the identify message that describes the owner of this server's GUID. It is sent with the
 * IDENTIFY method rather than TRACK. Its properties merge three sources: the version, then the
 * activation contact details and license facts added here, and finally the collected stats, which
 * AbstractStatsEvent puts last so they win on any key clash. The superclass constructor calls
 * getProperties(), so fillProperties runs before this constructor's own body completes.
 */
package com.talnolio.ls.dto.reporting;

import static models.Product.JRebel;
import static models.Product.XRebel;

import com.talnolio.ls.license.ServerActivation;
import com.talnolio.ls.license.ActivationData;

import models.LdapDomain;
import models.License;
import models.Setting;

/**
 * Represents the event sent to tell about the user
 * that the given GUID belongs to.
 */
public class IdentifyEvent extends AbstractStatsEvent {

  /** @see {@link AbstractStatsEvent#AbstractStatsEvent()} */
  public IdentifyEvent() {
    super();
  }

  /** 
   * @param iasp the collected stats
   * @see {@link AbstractStatsEvent#AbstractStatsEvent(IdentifyAndStatsProperties)}
   */
  public IdentifyEvent(IdentifyAndStatsProperties iasp) {
    super(iasp);
  }

  @Override
  public String getId() {
    return Setting.getLsGuid();
  }

  @Override
  public String getName() {
    return "Identify Event";
  }

  @Override
  public ReportMethod getMethod() {
    return ReportMethod.IDENTIFY;
  }

  @Override
  protected void fillProperties() {
    super.fillProperties();
    ActivationData activation = ServerActivation.getActivationData();
    addProperty("$name", activation.getCompany());
    addProperty("$email", activation.getEmail());
    // The username property reuses the email, since activation data supplies no separate username.
    addProperty("$username", activation.getEmail());
    addProperty("$first_name", activation.getFirstName());
    addProperty("$last_name", activation.getLastName());
    // LDAP counts as in use as soon as any LDAP domain is stored.
    addProperty("Uses LDAP", !LdapDomain.find.all().isEmpty());
    addProperty("Latest OrderID", License.getLatestLicenseOrderID());
    addProperty("License Expiry Date JRebel", License.getOldestLicenseExpireDate(JRebel));
    addProperty("License Expiry Date XRebel", License.getOldestLicenseExpireDate(XRebel));
    // Adds whatever uniqueness constraint violations have been recorded onto this same event.
    DetectedUniquenessConstraintViolation.addSetValuesToEvent(this);
  }

}
