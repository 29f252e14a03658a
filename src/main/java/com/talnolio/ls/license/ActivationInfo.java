package com.talnolio.ls.license;

/**
 * Audit payload of a product activation.
 */
public class ActivationInfo {

  private final String firstName;
  private final String lastName;
  private final String email;
  private final String company;

  /**
   * Values are kept as given, with no null check; they are the same four that storeActivation
   * writes to the file.
   */
  public ActivationInfo(String firstName, String lastName, String email, String company) {
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
    this.company = company;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getEmail() {
    return email;
  }

  public String getCompany() {
    return company;
  }
}
