/*
 * Form for creating or editing a user, with email and role required and the email checked for
 * format. It can be filled from an existing LicenseServerUser and turned back into a new one, and
 * validate rejects a password that differs from its confirmation.
 */
package controllers.forms;

import com.talnolio.ls.validation.Validatable;

import models.LicenseServerUser;
import models.Role;

import play.data.validation.Constraints;

public class UserForm implements Validatable {
  
  @Constraints.Required
  @Constraints.Email
  private String email;
  public String password;
  public String confirmPassword;

  @Constraints.Required
  public String role;

  public UserForm() {
  }

  /**
   * Pre-fills only email and role name; both password fields stay null.
   */
  public UserForm(LicenseServerUser user) {
    this.email = user.getEmail();
    this.setRole(user.getRole().getName());
  }

  public LicenseServerUser toUser() {
    // The role string is resolved to a Role by name.
    return new LicenseServerUser(this.email, this.getPassword(), Role.findByName(this.getRole()));
  }
  
  @Override
  public String validate() {
    // The comparison is exact and case-sensitive.
    if (!getPassword().equals(getConfirmPassword())) {
      return "Passwords do not match."; 
    }
    return null;
  }

  public String getEmail() {
    return email;
  }
  
  public void setEmail(String email) {
    this.email = email.trim();
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getConfirmPassword() {
    return confirmPassword;
  }

  public void setConfirmPassword(String confirmPassword) {
    this.confirmPassword = confirmPassword;
  }

  public String getRole() {
    return role;
  }

  public void setRole(String role) {
    this.role = role;
  }
}
