/*
 * Shared date patterns and SimpleDateFormat-based formatting and parsing of java.util.Date, plus a
 * few date-distance helpers. Each format or parse call builds its own lenient Locale.US formatter
 * through newFormat, so no formatter instance is shared between threads. Formatting passes null
 * through, while parsing wraps a ParseException in a RuntimeException.
 */
package com.talnolio.ls.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;
import org.joda.time.DateTime;

public class DateFormatter {

  private static final String YEAR_FORMAT = "yyyy";
  private static final String MONTH_FORMAT = "yyyy-MM";
  private static final String DATE_FORMAT = "yyyy-MM-dd";
  private static final String DATE_HOUR_FORMAT = "yyyy-MM-dd HH";
  private static final String LONG_DATE_FORMAT = "MMMMM d, yyyy";
  private static final String LONG_DATE_TIME_FORMAT = "MMMMM d, yyyy HH:mm";
  /**
   * Package-private because CalendarUtils parses and formats with these same patterns.
   */
  static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
  static final String FILE_DATE_TIME_FORMAT = "yyyy-MM-dd_HH-mm-ss";
  public static final String NANO_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSSSSSSSS";


  public static String formatLongDateTime(Date date) {
    return formatWithPattern(date, LONG_DATE_TIME_FORMAT);
  }

  public static String formatLongDate(Date date) {
    return formatWithPattern(date, LONG_DATE_FORMAT);
  }

  public static String formatDate(Date date) {
    return formatWithPattern(date, DATE_FORMAT);
  }

  /**
   * Returns null for any field other than these four.
   */
  public static String patternForField(int calendarField) {
    if (calendarField == Calendar.HOUR_OF_DAY) return DATE_HOUR_FORMAT;
    if (calendarField == Calendar.DAY_OF_MONTH) return DATE_FORMAT;
    if (calendarField == Calendar.MONTH) return MONTH_FORMAT;
    if (calendarField == Calendar.YEAR) return YEAR_FORMAT;
    return null;
  }

  public static String formatWithPattern(Date date, String datePattern) {
    if (date != null) {
      return newFormat(datePattern).format(date);
    } else {
      return null;
    }
  }

  public static Date parseDateTime(String stringRepresentation) {
    return parseWithPattern(stringRepresentation, DATE_TIME_FORMAT);
  }

  public static Date parseWithPattern(String stringRepresentation, String datePattern) {
    try {
      return newFormat(datePattern).parse(stringRepresentation);
    } catch (ParseException e) {
      throw new RuntimeException(e);
    }
  }

  private static SimpleDateFormat newFormat(String format) {
    // Locale.US keeps the full month names of the long formats in English whatever the default
    // locale is.
    SimpleDateFormat datePattern = new SimpleDateFormat(format, Locale.US);
    datePattern.setLenient(true);
    return datePattern;
  }

  public static Date parseGmtDateTime(String stringRepresentation) {
    return parseWithPattern(stringRepresentation + " GMT", DATE_TIME_FORMAT + " z");
  }

  public static boolean isWithinOneDay(Date date1, Date date2) {
    long millis = Math.abs(date1.getTime() - date2.getTime());
    // The check is inclusive: dates exactly 86,400,000 ms apart still count, and the constant fits
    // in an int.
    return (millis <= 24 * 60 * 60 * 1000);
  }

  public static Date truncateToMinute(Date date) {
    return DateUtils.truncate(date, Calendar.MINUTE);
  }

  public static int minutesUntilCutoff() {
    // Joda counts Monday as 1 and Sunday as 7. On Wednesday at 10:30 this gives 4*1440 + (3-10)*60
    // - 30 = 5310 minutes; after 03:00 on Sunday the result is negative.
    DateTime dt = DateTime.now();

    // Minutes from now until 03:00 on Sunday of the current week
    return (7 - dt.getDayOfWeek()) * 24 * 60 + (3 - dt.getHourOfDay()) * 60 - dt.getMinuteOfHour();
  }
}
