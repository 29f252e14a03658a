/*
 * Holds a two-week window set at construction: today truncated to midnight, and a cutoff fourteen
 * days earlier.
 */
package controllers;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;

class ChartPeriod {
  public final int truncationField = Calendar.DAY_OF_MONTH;

  // Truncated to midnight.
  public final Date today = DateUtils.truncate(new Date(), truncationField);

  public final Date cutoffDate = DateUtils.addDays(today, -14);
}
