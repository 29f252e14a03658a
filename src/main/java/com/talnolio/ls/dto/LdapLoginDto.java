package com.talnolio.ls.dto;

/**
 * Credentials of one LDAP bind: the login name as typed and, once resolved, the user's full DN.
 */
public class LdapLoginDto {

  private final String screenName;
  private final String password;
  private String userFullDn;

  public LdapLoginDto(String screenName, String password) {
    this.screenName = screenName;
    this.password = password;
  }

  /** For a bind with a known DN (the domain's admin account). */
  public static LdapLoginDto createByFullUserDn(String fullDn, String password) {
    LdapLoginDto login = new LdapLoginDto(fullDn, password);
    // The DN also serves as the screen name, so both getters return it.
    login.setUserFullDn(fullDn);
    return login;
  }

  public String getScreenName() {
    return screenName;
  }

  /**
   * The bare account name: a "DOMAIN\" prefix and an "@domain" suffix are dropped, so "CORP\jdoe"
   * and "jdoe@corp.example" both give "jdoe".
   */
  public String getScreenNameLdapCompatible() {
    if (screenName == null) {
      return null;
    }
    // Without a backslash lastIndexOf gives -1, so the +1 keeps the whole name.
    String name = screenName.substring(screenName.lastIndexOf('\\') + 1);
    int at = name.indexOf('@');
    // An '@' at index 0 is not treated as a suffix, so "@corp" is returned unchanged.
    return at > 0 ? name.substring(0, at) : name;
  }

  public String getPassword() {
    return password;
  }

  public String getUserFullDn() {
    return userFullDn;
  }

  public void setUserFullDn(String userFullDn) {
    this.userFullDn = userFullDn;
  }
}
