package controllers.forms;

import models.LicenseServerUser;

/**
 * The signed-in user's license expiry notification choice.
 */
public class NotificationForm {

  public boolean needsNotifications;

  public String days;

  /**
   * This no-arg constructor lets form binding create an empty instance.
   */
  public NotificationForm() {
  }

  public NotificationForm(LicenseServerUser user) {
    needsNotifications = user.needsNotifications();
    // A null day count stays null; String.valueOf on a null Integer would give "null".
    days = user.getDaysBeforeExpirForNotif() == null ? null : String.valueOf(user.getDaysBeforeExpirForNotif());
  }

  public boolean getNeedsNotifications() {
    return needsNotifications;
  }

  public void setNeedsNotifications(boolean needsNotifications) {
    this.needsNotifications = needsNotifications;
  }

  public String getDays() {
    return days;
  }

  public void setDays(String days) {
    this.days = days;
  }
}
