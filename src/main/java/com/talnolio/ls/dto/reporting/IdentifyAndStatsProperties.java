/*
 * Gathers a snapshot of license server usage statistics into a string-keyed map, all of it in the
 * constructor, so each instance queries the models once. It records seat totals per product and
 * license type, offline and weekly active leases, peak seat use, redeploy and hours-saved figures,
 * OS and JVM details, zero IDs, the activation time, the latest REST API call and the UI user
 * count. Most counts are also divided by that product's total seats to give a ratio.
 * AbstractStatsEvent copies getValues() into an event's properties, so these keys become the
 * reported property names.
 */
package com.talnolio.ls.dto.reporting;

import static com.talnolio.licensing.LicenseType.LS_FLOATING;
import static com.talnolio.licensing.LicenseType.LS_MANAGED;
import static com.talnolio.ls.dto.reporting.ReportMessage.toMixpanelTimestamp;
import static models.InternalStorage.Key.REST_API_LAST_USED_CMD;
import static models.InternalStorage.Key.REST_API_LAST_USED_TIME;
import static models.Product.JRebel;
import static models.Product.XRebel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import models.AccessGroup;
import models.InternalStorage;
import models.Lease;
import models.License;
import models.LicenseServerUser;
import models.RedeploysSample;
import models.SeatsSample;
import models.Setting;
import models.Statistics;

public final class IdentifyAndStatsProperties {

  private final Map<String, Object> values = new HashMap<>();

  public IdentifyAndStatsProperties() {
    collectStats();
  }

  public Map<String, Object> getValues() {
    return values;
  }

  private void collectStats() {
    // The two product seat totals are read once and reused below as the denominator of every
    // ratio.
    Integer jrebelSeats = License.getTotalSeatsCount(JRebel);
    Integer xrebelSeats = License.getTotalSeatsCount(XRebel);
    addValue("Seats JRebel", jrebelSeats);
    addValue("Seats XRebel", xrebelSeats);
    addValue("Seats JRebel Floating", License.getTotalSeatsCount(LS_FLOATING, JRebel));
    addValue("Seats JRebel Managed", License.getTotalSeatsCount(LS_MANAGED, JRebel));
    addValue("Seats XRebel Managed", License.getTotalSeatsCount(LS_MANAGED, XRebel));
    addValue("Groups", AccessGroup.allActive().size());

    Integer offlineLeasesJRebel = Lease.getActiveOfflineLeasesCount(JRebel);
    Integer offlineLeasesXRebel = Lease.getActiveOfflineLeasesCount(XRebel);
    addValue("Offline Seats JRebel", offlineLeasesJRebel);
    addValue("Offline Seats XRebel", offlineLeasesXRebel);
    // Casting to double makes the division floating point: 3 offline leases over 10 seats gives
    // 0.3, while 0 seats gives Infinity or NaN instead of throwing.
    addValue("Offline Seats / Total Seats JRebel", ((double) offlineLeasesJRebel) / jrebelSeats);
    addValue("Offline Seats / Total Seats XRebel", ((double) offlineLeasesXRebel) / xrebelSeats);

    Integer activeLeasesJRebel = Lease.getUniqueActiveUsersLastWeek(JRebel);
    Integer activeLeasesXRebel = Lease.getUniqueActiveUsersLastWeek(XRebel);
    addValue("Weekly Active Users JRebel", activeLeasesJRebel);
    addValue("Weekly Active Users XRebel", activeLeasesXRebel);
    addValue("WAU / Seats JRebel", ((double) activeLeasesJRebel) / jrebelSeats);
    addValue("WAU / Seats XRebel", ((double) activeLeasesXRebel) / xrebelSeats);

    Integer weeklyMaxSeatsUsedJRebel = SeatsSample.getMaxSeatsUsedLastWeek(JRebel);
    Integer weeklyMaxSeatsUsedXRebel = SeatsSample.getMaxSeatsUsedLastWeek(XRebel);
    addValue("Weekly Max Users JRebel", weeklyMaxSeatsUsedJRebel);
    addValue("Weekly Max Users XRebel", weeklyMaxSeatsUsedXRebel);
    addValue("Weekly Max Users / Seats JRebel", ((double) weeklyMaxSeatsUsedJRebel) / jrebelSeats);
    addValue("Weekly Max Users / Seats XRebel", ((double) weeklyMaxSeatsUsedXRebel) / xrebelSeats);

    long redeploysLastWeek = Statistics.getRedeploysLastWeek();
    addValue("Redeploys Saved Weekly", redeploysLastWeek);
    // The redeploy, hours-saved and monthly reloading ratios divide by JRebel seats only, with no
    // XRebel counterpart.
    addValue("Redeploys Saved Weekly / Seats", (double) redeploysLastWeek / jrebelSeats);

    double hoursSavedLastWeek = Statistics.getHoursSavedLastWeek();
    addValue("Hours Saved Total", RedeploysSample.getHoursSavedTotal());
    addValue("Hours Saved Weekly", hoursSavedLastWeek);
    addValue("Hours Saved Weekly / Seats", hoursSavedLastWeek / jrebelSeats);

    String osName = System.getProperty("os.name");
    String version = System.getProperty("os.version");
    String osNameToEmit = AbstractStatsEvent.getOsType(osName);
    addValue("OS Type", osNameToEmit);
    // Only Mac names get the OS version appended, e.g. "Mac OS X" with version "10.15" becomes
    // "Mac OS X 10.15"; any other name is kept as reported, including null.
    if (!"MacOS".equals(osNameToEmit)) {
      osNameToEmit = osName;
    } else {
      osNameToEmit = osName + " " + version;
    }
    addValue("OS Name", osNameToEmit);
    addValue("JVM Generation", System.getProperty("java.specification.version"));
    addValue("JVM Version", System.getProperty("java.version"));
    List<String> zeroIds = License.getZeroIds();
    // we dont want to add this field when it has no values
    if (!zeroIds.isEmpty()) {
      // The whole list is stored as the value, not joined into a string.
      addValue("Zero ID", zeroIds);
    }

    Integer redeployers = Statistics.getNumberOfRedeployersLastMonth();
    addValue("Monthly Reloading Users JRebel", redeployers);
    addValue("Monthly Reloading Users JRebel / Seats JRebel", ((double) redeployers) / jrebelSeats);

    Integer monthlyMaxSeatsUsedJRebel = SeatsSample.getMaxSeatsUsedLastMonth(JRebel);
    Integer monthlyMaxSeatsUsedXRebel = SeatsSample.getMaxSeatsUsedLastMonth(XRebel);
    addValue("Monthly Max Users JRebel", monthlyMaxSeatsUsedJRebel);
    addValue("Monthly Max Users / Seats JRebel", ((double) monthlyMaxSeatsUsedJRebel) / jrebelSeats);
    addValue("Monthly Max Users XRebel", monthlyMaxSeatsUsedXRebel);
    addValue("Monthly Max Users / Seats XRebel", ((double) monthlyMaxSeatsUsedXRebel) / xrebelSeats);

    String value = Setting.getFirstActivationTimeAsMixpanelTimestamp();
    // The activation time is left out when none has been recorded.
    if (value != null) {
      addValue("Activation Time", value);
    }

    Long actionTime = InternalStorage.getLongValue(REST_API_LAST_USED_TIME);
    String command = InternalStorage.getValue(REST_API_LAST_USED_CMD);
    // The REST API pair is added only when both the time and the command are stored, so the two
    // keys always appear together or not at all.
    if (actionTime != null && command != null) {
      // The stored milliseconds are formatted as a UTC timestamp, e.g. 0 becomes
      // "1970-01-01T00:00:00.000Z".
      value = toMixpanelTimestamp(actionTime);
      addValue("REST API Latest Time", value);
      addValue("REST API Latest Call", command);
    }

    // how many LicenseServerUsers (UI users)
    addValue("UI Users", LicenseServerUser.getTotalCount());
  }

  /**
   * Unlike ReportMessage.addProperty, this stores null values too, and a repeated key replaces the
   * earlier value.
   */
  private void addValue(String key, Object value) {
    values.put(key, value);
  }

}
