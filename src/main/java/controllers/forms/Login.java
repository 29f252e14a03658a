/*
 * Login form whose validate checks the submitted credentials either against an LDAP domain or
 * against the server's own user store, depending on whether a domain with an id was chosen. Each
 * successful login, and each failed local login, is logged with the client's remote address from
 * the current request. validate returns null after a successful login and an error message
 * otherwise.
 */
package controllers.forms;

import com.talnolio.ls.service.LdapAuthenticator;
import com.talnolio.ls.validation.Validatable;

import controllers.Application;

import models.LdapDomain;
import models.LicenseServerUser;
import models.Role;

import play.mvc.Controller;

public class Login implements Validatable {
  public String email;
  public String password;
  public LdapDomain domain;
  public boolean remember;

  @Override
  public String validate() {
    // The LDAP path is taken only when a domain is bound and carries an id; a domain object
    // without an id falls through to the local-user check.
    if (getDomain() != null && getDomain().id != null) {
      // log in into LDAP
      LdapDomain ldapDomain = LdapDomain.find.byId(getDomain().id);
      LdapAuthenticator auth = LdapAuthenticator.forDomain(ldapDomain);
      LicenseServerUser user = auth.authenticate(getEmail(), getPassword());

      // A null user from the LDAP authenticator means failure; this branch returns without writing
      // a log line.
      if (user == null) {
        return "Authentication failed.";
      }

      Application.log.info("User {} from LDAP domain {} successfully logged in into License Server GUI with role {} and IP {}",
        getEmail(), ldapDomain.getName(), Role.toStringShort(user.getRole()), Controller.request().remoteAddress());
    } else {
      // log in with a License Server user
      if (LicenseServerUser.authenticate(getEmail(), getPassword()) == null) {
        // The password is logged only as a mask, so the log shows its length but not its
        // characters.
        Application.log.info("GUI login failed: wrong username/password! (username='{}', password='{}', IP={})",
          getEmail(), maskPassword(getPassword()), Controller.request().remoteAddress());
        return "Invalid email or password";
      }

      Application.log.info("User {} successfully logged in into License Server GUI with IP {}", getEmail(),
        Controller.request().remoteAddress());
    }

    return null;
  }

  /**
   * Builds one asterisk per character, so "abc" becomes "***"; a null password gives an empty
   * string.
   */
  private static String maskPassword(String password) {
    if (password == null) {
      return "";
    }

    int len = password.length();
    StringBuilder b = new StringBuilder();
    for (int a = 0; a < len; a++) {
      b.append("*");
    }

    return b.toString();
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public LdapDomain getDomain() {
    return domain;
  }

  public void setDomain(LdapDomain domain) {
    this.domain = domain;
  }

  public boolean getRemember() {
    return remember;
  }

  public void setRemember(boolean remember) {
    this.remember = remember;
  }
}
