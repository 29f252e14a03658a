package models;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

import play.core.enhancers.PropertiesEnhancer;
import play.data.validation.Constraints;

/**
 * SMTP mail server configuration.
 */
@PropertiesEnhancer.RewrittenAccessor
@PropertiesEnhancer.GeneratedAccessor
public class Setting$SmtpSettings {
  /**
   * Host is the only required field. Port, ssl and tls use wrapper types, so they remain null when
   * unset instead of defaulting to 0 or false.
   */
  @Constraints.Required
  public String host;
  public Integer port;
  public Boolean ssl;
  public Boolean tls;
  public String user;
  public String password;

  /**
   * Only the address format is checked. An empty value passes, because just Required rejects empty
   * input.
   */
  @Constraints.Email
  public String from;

  public Setting$SmtpSettings() {
  }

  @Override
  public String toString() {
    // The password is left out so that printing or logging this object does not expose it.
    return new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE)
      .append("host", this.getHost())
      .append("port", this.getPort())
      .append("user", this.getUser())
      .append("from", this.getFrom())
      .append("ssl", this.getSsl())
      .append("tls", this.getTls())
      .toString();
  }

  @PropertiesEnhancer.GeneratedAccessor
  public String getHost() {
    return host;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setHost(String host) {
    this.host = host;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public Integer getPort() {
    return port;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setPort(Integer port) {
    this.port = port;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public Boolean getSsl() {
    return ssl;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setSsl(Boolean ssl) {
    this.ssl = ssl;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public Boolean getTls() {
    return tls;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setTls(Boolean tls) {
    this.tls = tls;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public String getUser() {
    return user;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setUser(String user) {
    this.user = user;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public String getPassword() {
    return password;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setPassword(String password) {
    this.password = password;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public String getFrom() {
    return from;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setFrom(String from) {
    this.from = from;
  }
}
