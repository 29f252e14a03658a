package controllers.forms;

import play.data.validation.Constraints;

/**
 * Online activation form.
 */
public class OnlineForm {

  /**
   * Email accepts an empty value, so Required is what rejects a missing address.
   */
  @Constraints.Required
  @Constraints.Email
  public String email;

  /**
   * All four fields are required, so the names and company cannot be blank either.
   */
  @Constraints.Required
  public String firstName;

  @Constraints.Required
  public String lastName;

  @Constraints.Required
  public String company;

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getCompany() {
    return company;
  }

  public void setCompany(String company) {
    this.company = company;
  }
}
