/*
 * Read-only view over activation Properties that may be null, since
 * ServerActivation.getActivationData passes whatever loadActivation returned. Every getter then
 * yields null instead of failing, and getFullName builds a display name from the two name entries.
 */
package com.talnolio.ls.license;

import java.util.Properties;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivationData {

  private final static Logger log = LoggerFactory.getLogger(ActivationData.class);

  private Properties properties;

  public ActivationData(Properties properties) {
    if (properties == null) {
      log.debug("Warning: created activationData wrapper on top of <null>!");
    }
    this.properties = properties;
  }

  public String getFirstName() {
    return getProperty(ServerActivation.FIRST_NAME_KEY);
  }

  public String getLastName() {
    return getProperty(ServerActivation.LAST_NAME_KEY);
  }

  public String getEmail() {
    return getProperty(ServerActivation.EMAIL_KEY);
  }

  public String getCompany() {
    return getProperty(ServerActivation.COMPANY_KEY);
  }

  public String getMac() {
    return getProperty(ServerActivation.MAC_KEY);
  }

  /** The "activationCode" entry; storeActivation writes none, so this is null unless the file has one. */
  public String getActivationCode() {
    return getProperty("activationCode");
  }

  /**
   * Both a missing Properties object and a missing key come back as null.
   */
  private String getProperty(String key) {
    if (properties == null) {
      return null;
    } else {
      return properties.getProperty(key);
    }
  }

  /**
   * Absent parts become empty strings but the space stays, so a first name X alone gives "X " and
   * neither name gives a single space.
   */
  public String getFullName() {
    return ObjectUtils.defaultIfNull(getFirstName(), "") + " " + ObjectUtils.defaultIfNull(getLastName(), "");
  }
}
