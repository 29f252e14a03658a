/*
 * Reports that a user was blocked, identified by email alongside the version property.
 */
package com.talnolio.ls.dto.reporting;

public class RebelUserRevokedEvent extends VersionedEvent {

  private final String email;

  public RebelUserRevokedEvent(String email) {
    this.email = email;
  }

  @Override
  public String getName() {
    return "User Blocked";
  }

  @Override
  protected void fillProperties() {
    super.fillProperties();
    addProperty("Email", email);
  }

}
