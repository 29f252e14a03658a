/*
 * Reports that a user registered an extra machine, identified by installation GUID. It sends the
 * email with the client's username, product version and product.
 */
package com.talnolio.ls.dto.reporting;

import models.RebelClient;

public class NewRebelClientConfirmedEvent extends VersionedEvent {

  private final String email;
  private final String username;
  private final String version;
  private final String product;
  private final String guid;

  /**
   * The client's values are read once here, so fillProperties later needs no client reference, and
   * the product is turned into its string form up front.
   */
  public NewRebelClientConfirmedEvent(String email, RebelClient client) {
    this.email = email;
    this.username = client.getUsername();
    this.version = client.getVersion();
    this.product = client.getProduct().toString();
    this.guid = client.getGuid();
  }

  @Override
  public String getName() {
    return "Extra machine is registered for a user";
  }

  @Override
  protected void fillProperties() {
    super.fillProperties();
    addProperty("Email", email);
    addProperty("Username", username);
    addProperty("Product Version", version);
    addProperty("Product", product);
    addProperty("Installation GUID", guid);
  }

}
