/*
 * Plain holder for the miscellaneous settings form: four on/off flags and an average redeploy
 * time. toString renders all five values through ToStringBuilder, reading each through its getter.
 * The class only stores what it is given and has no validation or defaults beyond Java's own, so
 * every flag starts false and the time starts null.
 */
package controllers.forms;

import org.apache.commons.lang.builder.ToStringBuilder;

public class MiscSettingsForm {

  public boolean forbidOfflineTokens;
  public boolean allowUsageReporting;
  public boolean sendEmailWhenSeatsRunningOut;
  /**
   * This flag is stored independently of averageRedeployTime; nothing here links or checks the two
   * together.
   */
  public boolean overrideAverageRedeployTime;
  /**
   * Kept as raw text; no parsing, number check or range check happens in this class.
   */
  public String averageRedeployTime;

  @Override
  public String toString() {
    // With ToStringBuilder's default style, a fresh instance renders roughly as
    // MiscSettingsForm@hash[forbidOfflineTokens=false,...,averageRedeployTime=<null>].
    return new ToStringBuilder(this)
      .append("forbidOfflineTokens", getForbidOfflineTokens())
      .append("allowUsageReporting", getAllowUsageReporting())
      .append("sendEmailWhenSeatsRunningOut", getSendEmailWhenSeatsRunningOut())
      .append("overrideAverageRedeployTime", getOverrideAverageRedeployTime())
      .append("averageRedeployTime", getAverageRedeployTime())
      .toString();
  }

  public boolean getForbidOfflineTokens() {
    return forbidOfflineTokens;
  }

  public void setForbidOfflineTokens(boolean forbidOfflineTokens) {
    this.forbidOfflineTokens = forbidOfflineTokens;
  }

  public boolean getAllowUsageReporting() {
    return allowUsageReporting;
  }

  public void setAllowUsageReporting(boolean allowUsageReporting) {
    this.allowUsageReporting = allowUsageReporting;
  }

  public boolean getSendEmailWhenSeatsRunningOut() {
    return sendEmailWhenSeatsRunningOut;
  }

  public void setSendEmailWhenSeatsRunningOut(boolean sendEmailWhenSeatsRunningOut) {
    this.sendEmailWhenSeatsRunningOut = sendEmailWhenSeatsRunningOut;
  }

  public boolean getOverrideAverageRedeployTime() {
    return overrideAverageRedeployTime;
  }

  public void setOverrideAverageRedeployTime(boolean overrideAverageRedeployTime) {
    this.overrideAverageRedeployTime = overrideAverageRedeployTime;
  }

  public String getAverageRedeployTime() {
    return averageRedeployTime;
  }

  public void setAverageRedeployTime(String averageRedeployTime) {
    this.averageRedeployTime = averageRedeployTime;
  }
}
