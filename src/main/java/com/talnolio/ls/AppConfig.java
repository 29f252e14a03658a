package com.talnolio.ls;

import controllers.forms.MiscSettingsForm;

import java.io.File;

import models.Setting;
import models.Setting.Key;

import org.apache.commons.lang3.StringUtils;

import play.Play;

/**
 * Application settings: Play configuration, rebel.ls.* system properties and stored Settings.
 */
public class AppConfig {

  private AppConfig() {
  }

  public static File getDataDir() {
    String dir = Play.application().configuration().getString("rebel.ls.dataDir");
    // The default "data" is resolved against the working directory, while a configured dir is used
    // as written.
    return StringUtils.isBlank(dir) ? new File("data").getAbsoluteFile() : new File(dir);
  }

  public static File getBackupDirectory() {
    return new File(getDataDir(), "backups");
  }

  public static boolean isBackupEnabled() {
    return true;
  }

  public static boolean isChartJobsDisabled() {
    // Only the exact lowercase "true" turns this on.
    return "true".equals(System.getProperty("rebel.ls.disableChartJobs"));
  }

  public static boolean isRequestHeaderLoggingEnabled() {
    // Boolean.getBoolean is true only when the system property is "true", ignoring case; unset
    // gives false.
    return Boolean.getBoolean("rebel.ls.logRequestHeaders");
  }

  public static boolean isLdapAvailable() {
    return Boolean.getBoolean("rebel.ls.enableLdap");
  }

  public static boolean isReportingEnabled() {
    // Reporting is on until an admin stores false.
    return Setting.getBoolean(Key.MISC_ALLOW_USAGE_REPORTING, true);
  }

  public static boolean isStatisticsEnabled() {
    // Statistics follow the usage reporting setting.
    return isReportingEnabled();
  }

  public static boolean isUsageReportingAvailable() {
    return true;
  }

  public static boolean isOfflineLeaseForbidden() {
    return Setting.getBoolean(Key.MISC_FORBID_OFFLINE_TOKENS, false);
  }

  public static boolean isSendEmailWhenSeatsRunningOut() {
    return Setting.getBoolean(Key.MISC_SEND_EMAIL_WHEN_SEATS_RUNNING_OUT, true);
  }

  /** True when the admin overrides the average redeploy time and a value is stored. */
  public static boolean isCustomDurationEnabled() {
    // The value check keeps getCustomDuration from parsing a null value.
    return Setting.getBoolean(Key.MISC_OVERRIDE_AVERAGE_REDEPLOY_TIME, false)
        && Setting.getValue(Key.MISC_AVERAGE_REDEPLOY_TIME) != null;
  }

  public static long getCustomDuration() {
    // Call only when isCustomDurationEnabled is true. Text that is not a whole number throws
    // NumberFormatException.
    return Long.parseLong(Setting.getValue(Key.MISC_AVERAGE_REDEPLOY_TIME).trim());
  }

  public static void save(MiscSettingsForm form) {
    Setting.setValue(Key.MISC_FORBID_OFFLINE_TOKENS, form.getForbidOfflineTokens());
    Setting.setValue(Key.MISC_ALLOW_USAGE_REPORTING, form.getAllowUsageReporting());
    Setting.setValue(Key.MISC_SEND_EMAIL_WHEN_SEATS_RUNNING_OUT, form.getSendEmailWhenSeatsRunningOut());
    Setting.setValue(Key.MISC_OVERRIDE_AVERAGE_REDEPLOY_TIME, form.getOverrideAverageRedeployTime());
    // A blank input is stored as null, which makes isCustomDurationEnabled false.
    Setting.setValue(Key.MISC_AVERAGE_REDEPLOY_TIME, StringUtils.trimToNull(form.getAverageRedeployTime()));
    // Records that the misc settings were saved at least once.
    Setting.setValue(Key.MISC_SETTING_SAVED, true);
  }

  public static boolean isMigratedTo211() {
    return Setting.getBoolean(Key.VERSION_2_1_1_MIGRATIONS_COMPLETE, false);
  }

  public static void setMigratedTo211() {
    Setting.setValue(Key.VERSION_2_1_1_MIGRATIONS_COMPLETE, true);
  }

  public static boolean isAggregatedDataDeleted() {
    // Reads the 2.1.1 "started" key, so deleting aggregated data also marks that migration as
    // started.
    return Setting.getBoolean(Key.VERSION_2_1_1_MIGRATIONS_STARTED, false);
  }

  public static void setAggregatedDataDeleted() {
    Setting.setValue(Key.VERSION_2_1_1_MIGRATIONS_STARTED, true);
  }

  public static boolean isMigratedTo300() {
    return Setting.getBoolean(Key.VERSION_3_MIGRATIONS_COMPLETE, false);
  }

  public static void setMigratedTo300() {
    Setting.setValue(Key.VERSION_3_MIGRATIONS_COMPLETE, true);
  }
}
