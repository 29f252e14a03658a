package models;

import com.avaje.ebean.Ebean;
import com.talnolio.ls.dto.reporting.ReportMessage;

import controllers.forms.MiscSettingsForm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

import play.core.enhancers.PropertiesEnhancer;
import play.data.validation.Constraints;
import play.db.ebean.Model;

/**
 * Settings stored as key/value rows.
 */
@Entity
public class Setting extends KeyedEntity {

  /**
   * Keys are stored as their enum names, so renaming a Key constant leaves existing rows unmatched
   * by the new name.
   */
  @Enumerated(EnumType.STRING)
  public Key key;

  public String value;

  public static Model.Finder<Long, Setting> find = new Model.Finder<Long, Setting>(Long.class, Setting.class);

  public static String getValue(Key key) {
    // If a key has more than one row, setMaxRows(1) still yields a single row, with no order
    // deciding which.
    Setting setting = find.where().eq("key", key).setMaxRows(1).findUnique();
    return setting == null ? null : setting.value;
  }

  /**
   * Only a missing row gives the default; any stored text other than "true", case ignored, reads
   * as false.
   */
  public static boolean getBoolean(Key key, boolean defaultValue) {
    String value = getValue(key);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }

  public static Long getLong(Key key) {
    String value = getValue(key);
    // A stored value that is not a whole number makes Long.valueOf throw NumberFormatException.
    return value == null ? null : Long.valueOf(value);
  }

  /** Replaces the value of the key; null removes it. */
  public static void setValue(Key key, Object value) {
    // Deleting first keeps at most one row per key. If the save then fails, the key is left with
    // no value.
    delete(key);
    if (value != null) {
      Setting setting = new Setting();
      setting.key = key;
      // Values are kept as text: booleans as "true" or "false", numbers in decimal, so port 587 is
      // stored as "587".
      setting.value = String.valueOf(value);
      setting.save();
    }
  }

  public static void delete(Key key) {
    // Matches key.name(), the same text EnumType.STRING stores, and removes every row for that
    // key, not just one.
    Ebean.createSqlUpdate("DELETE FROM setting WHERE key = :key").setParameter("key", key.name()).execute();
  }

  public static SmtpSettings getSmtpSettings() {
    SmtpSettings settings = new SmtpSettings();
    settings.host = getValue(Key.SMTP_HOST);
    Long port = getLong(Key.SMTP_PORT);
    // intValue keeps only the low 32 bits, so a stored 4294967297 would read as port 1.
    settings.port = port == null ? null : port.intValue();
    // A missing ssl or tls reads as false here, although SmtpSettings allows null.
    settings.ssl = getBoolean(Key.SMTP_SSL, false);
    settings.tls = getBoolean(Key.SMTP_TLS, false);
    settings.user = getValue(Key.SMTP_USER);
    settings.password = getValue(Key.SMTP_PASSWORD);
    settings.from = getValue(Key.SMTP_FROM);
    return settings;
  }

  public static void saveSmtpSettings(SmtpSettings settings) {
    // Each null field deletes its key, so saving a partly filled object clears the other stored
    // SMTP values.
    setValue(Key.SMTP_HOST, settings.host);
    setValue(Key.SMTP_PORT, settings.port);
    setValue(Key.SMTP_SSL, settings.ssl);
    setValue(Key.SMTP_TLS, settings.tls);
    setValue(Key.SMTP_USER, settings.user);
    setValue(Key.SMTP_PASSWORD, settings.password);
    setValue(Key.SMTP_FROM, settings.from);
  }

  public static void resetSmtpSettings() {
    // USE_ZT_MAIL_SERVICE and MAIL_SERVER_SETTINGS_SAVED are not in this list and keep their
    // values.
    for (Key key : Arrays.asList(Key.SMTP_HOST, Key.SMTP_PORT, Key.SMTP_SSL, Key.SMTP_TLS, Key.SMTP_USER,
        Key.SMTP_PASSWORD, Key.SMTP_FROM)) {
      delete(key);
    }
  }

  public static boolean isUseZTMailService() {
    return getBoolean(Key.USE_ZT_MAIL_SERVICE, false);
  }

  public static void setUseZTMailService(boolean use) {
    setValue(Key.USE_ZT_MAIL_SERVICE, use);
  }

  public static void setMailServerConfigurationSaved() {
    setValue(Key.MAIL_SERVER_SETTINGS_SAVED, true);
  }

  public static boolean isMailServiceConfigured() {
    // Only the host is checked; a stored host with no port or sender still counts as configured.
    return isUseZTMailService() || StringUtils.isNotBlank(getValue(Key.SMTP_HOST));
  }

  /** The subnets the admin pages may be reached from; empty means no restriction. */
  public static List<String> getIpRestrictionSubnets() {
    String value = getValue(Key.IP_RESTRICTION_SUBNET);
    List<String> subnets = new ArrayList<String>();
    if (StringUtils.isNotBlank(value)) {
      subnets.addAll(Arrays.asList(value.split(",")));
    }
    return subnets;
  }

  public static void saveIpRestrictionSubnets(List<String> subnets) {
    // An empty list deletes the key instead of storing an empty string; the getter returns an
    // empty list either way.
    setValue(Key.IP_RESTRICTION_SUBNET, subnets.isEmpty() ? null : StringUtils.join(subnets, ","));
  }

  public static MiscSettingsForm getMiscSettings() {
    MiscSettingsForm form = new MiscSettingsForm();
    form.forbidOfflineTokens = getBoolean(Key.MISC_FORBID_OFFLINE_TOKENS, false);
    // Usage reporting and seat emails default to on when never saved; the other flags default to
    // off.
    form.allowUsageReporting = getBoolean(Key.MISC_ALLOW_USAGE_REPORTING, true);
    form.sendEmailWhenSeatsRunningOut = getBoolean(Key.MISC_SEND_EMAIL_WHEN_SEATS_RUNNING_OUT, true);
    form.overrideAverageRedeployTime = getBoolean(Key.MISC_OVERRIDE_AVERAGE_REDEPLOY_TIME, false);
    form.averageRedeployTime = getValue(Key.MISC_AVERAGE_REDEPLOY_TIME);
    return form;
  }

  /** Records the time of the first activation only. */
  public static void updateActivationTime() {
    // Later calls find the stored value and leave the first time unchanged.
    if (getValue(Key.FIRST_ACTIVATION_TIME) == null) {
      // Stored as epoch milliseconds in decimal text.
      setValue(Key.FIRST_ACTIVATION_TIME, System.currentTimeMillis());
    }
  }

  public static String getFirstActivationTimeAsMixpanelTimestamp() {
    Long time = getLong(Key.FIRST_ACTIVATION_TIME);
    return time == null ? null : ReportMessage.toMixpanelTimestamp(time);
  }

  /** The server's own id, made once. */
  public static synchronized String getLsGuid() {
    // The lock is held on the class within this process, so concurrent first calls here create
    // only one id.
    String guid = getValue(Key.LS_GUID);
    if (guid == null) {
      guid = UUID.randomUUID().toString();
      setValue(Key.LS_GUID, guid);
    }
    return guid;
  }

  public static Long getLastNotificationTimestampAllSeatsExhausted() {
    return getLong(Key.LAST_NOTIFICATION_TIMESTAMP_ALL_SEATS_EXHAUSTED);
  }

  public static void setLastNotificationTimestampAllSeatsExhausted(long timestamp) {
    setValue(Key.LAST_NOTIFICATION_TIMESTAMP_ALL_SEATS_EXHAUSTED, timestamp);
  }

  public static Long getLastNotificationTimestampSeatsExhaustedSoon() {
    return getLong(Key.LAST_NOTIFICATION_TIMESTAMP_SEATS_EXHAUSTED_SOON);
  }

  public static void setLastNotificationTimestampSeatsExhaustedSoon(long timestamp) {
    setValue(Key.LAST_NOTIFICATION_TIMESTAMP_SEATS_EXHAUSTED_SOON, timestamp);
  }

  @PropertiesEnhancer.RewrittenAccessor
  @PropertiesEnhancer.GeneratedAccessor
  public enum Key {
    /**
     * Keys of individual stored settings. The SMTP_ entries line up with the fields of
     * SmtpSettings, so add or rename them together.
     */
    SMTP_HOST,
    SMTP_PORT,
    SMTP_SSL,
    SMTP_TLS,
    SMTP_USER,
    SMTP_PASSWORD,
    SMTP_FROM,
    IP_RESTRICTION_SUBNET,
    MISC_FORBID_OFFLINE_TOKENS,
    MISC_ALLOW_USAGE_REPORTING,
    MISC_SEND_EMAIL_WHEN_SEATS_RUNNING_OUT,
    MISC_OVERRIDE_AVERAGE_REDEPLOY_TIME,
    MISC_AVERAGE_REDEPLOY_TIME,
    LAST_NOTIFICATION_TIMESTAMP_ALL_SEATS_EXHAUSTED,
    LAST_NOTIFICATION_TIMESTAMP_SEATS_EXHAUSTED_SOON,
    LS_GUID,
    /**
     * The migration markers are looked up by these exact names, so renaming one loses its stored
     * state.
     */
    VERSION_2_1_1_MIGRATIONS_STARTED,
    VERSION_2_1_1_MIGRATIONS_COMPLETE,
    VERSION_3_MIGRATIONS_COMPLETE,
    USE_ZT_MAIL_SERVICE,
    FIRST_ACTIVATION_TIME,
    MAIL_SERVER_SETTINGS_SAVED,
    MISC_SETTING_SAVED,
  }

  /**
   * SMTP mail server configuration.
   */
  @PropertiesEnhancer.RewrittenAccessor
  @PropertiesEnhancer.GeneratedAccessor
  public static class SmtpSettings {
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

    public SmtpSettings() {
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
}
