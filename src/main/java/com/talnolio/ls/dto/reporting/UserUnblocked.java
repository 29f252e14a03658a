/*
 * Reports that a user was unblocked, identified by email alongside the version property.
 */
package com.talnolio.ls.dto.reporting;

public class UserUnblocked extends VersionedEvent {

  private final String email;

  public UserUnblocked(String email) {
    this.email = email;
  }

  @Override
  public String getName() {
    return "User Unblocked";
  }

  @Override
  protected void fillProperties() {
    super.fillProperties();
    addProperty("Email", email);
  }

}
