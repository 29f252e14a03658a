/*
 * Helpers around Calendar that mostly tolerate null: conversion to and from Date, milliseconds and
 * text, truncation, comparison and offsets from the current time. Formatting goes through
 * DateFormatter and its shared patterns. Parsing goes through commons-lang3 DateUtils and turns a
 * ParseException into null, where DateFormatter's parse methods throw instead. Most methods return
 * null for null input.
 */
package com.talnolio.ls.util;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Various functionality around standard Java Calendar class.
 */
public class CalendarUtils {

  private final static Logger log = LoggerFactory.getLogger(CalendarUtils.class);

  public static final Integer SECONDS_PER_HOUR = 3600;
  /**
   * 24 * 3600 = 86400 seconds.
   */
  public static final Integer SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;

  public static String formatDateTime(Calendar date) {
    if (date == null) {
      return null;
    }
    return DateFormatter.formatWithPattern(date.getTime(), DateFormatter.DATE_TIME_FORMAT);
  }

  public static String formatFileDateTime(Calendar date) {
    if (date == null) {
      return null;
    }
    return DateFormatter.formatWithPattern(date.getTime(), DateFormatter.FILE_DATE_TIME_FORMAT);
  }

  public static Date toDate(Calendar date) {
    if (date == null) {
      return null;
    }
    return date.getTime();
  }

  public static Calendar toCalendar(Date date) {
    if (date == null) {
      return null;
    }

    Calendar c = Calendar.getInstance();
    c.setTime(date);
    return c;
  }

  public static Long toMillis(Calendar date) {
    if (date != null) {
      return date.getTimeInMillis();
    } else {
      return null;
    }
  }

  public static String toMillisString(Calendar date) {
    // String.valueOf receives a Long object here, so a null date produces the text "null" rather
    // than an exception.
    return String.valueOf(toMillis(date));
  }

  public static Calendar parseDateTime(String stringRepresentation) {
    if (stringRepresentation == null) {
      return null;
    }
    try {
      Calendar c = Calendar.getInstance();
      Date date = DateUtils.parseDate(stringRepresentation, DateFormatter.DATE_TIME_FORMAT);
      c.setTime(date);
      return c;
    } catch (ParseException e) {
      return null;
    }
  }

  public static Calendar parseGmtDateTime(String stringRepresentation) {
    if (stringRepresentation == null) {
      return null;
    }
    try {
      Calendar c = Calendar.getInstance();
      // Appending " GMT" and parsing with a trailing zone letter makes the text count as GMT
      // rather than the default zone; the returned Calendar holds that instant in the default
      // zone.
      Date date = DateUtils.parseDate(stringRepresentation + " GMT", DateFormatter.DATE_TIME_FORMAT + " z");
      c.setTime(date);
      return c;
    } catch (ParseException e) {
      log.debug("Error parsing date!", e);
      return null;
    }
  }

  /**
   * A null string goes straight to DateUtils.parseDate, which throws IllegalArgumentException;
   * only ParseException is turned into null.
   */
  public static Calendar parseDate(String stringRepresentation) {
    try {
      Calendar c = Calendar.getInstance();
      Date date = DateUtils.parseDate(stringRepresentation, "yyyy-MM-dd");
      c.setTime(date);
      return c;
    } catch (ParseException e) {
      return null;
    }
  }

  public static Calendar truncateToMinute(Calendar date) {
    if (date == null) {
      return null;
    }
    return DateUtils.truncate(date, Calendar.MINUTE);
  }

  public static Calendar truncateToHour(Calendar date) {
    if (date == null) {
      return null;
    }
    return DateUtils.truncate(date, Calendar.HOUR_OF_DAY);
  }

  public static Calendar truncateToDay(Calendar date) {
    if (date == null) {
      return null;
    }
    return DateUtils.truncate(date, Calendar.DAY_OF_MONTH);
  }

  /**
   * Null loses to any date; when the two are equal the second argument is returned.
   */
  public static Calendar laterOf(Calendar date1, Calendar date2) {
    if (date1 == null) {
      return date2;
    }
    if ((date2 == null) || (date1.after(date2))) {
      return date1;
    }
    return date2;
  }

  public static Calendar daysFromNow(int numDays) {
    Calendar later = Calendar.getInstance();
    // A negative numDays goes back in time; Calendar.add rolls month and year as needed, e.g. +3
    // from the 30th of a 30-day month lands on the 3rd.
    later.add(Calendar.DAY_OF_MONTH, numDays);
    return later;
  }

  /**
   * Adds amount units of the given Calendar field, not necessarily days; negative values go back.
   */
  public static Calendar fieldFromNow(int field, int amount) {
    Calendar later = Calendar.getInstance();
    later.add(field, amount);
    return later;
  }

  /**
   * Both bounds are exclusive. With before at 10:00:00 and 5 seconds, after must lie strictly
   * between 09:59:55 and 10:00:05, so exactly 10:00:05 fails.
   */
  public static boolean isWithinSeconds(Calendar before, Calendar after, int acceptedSecondsDifference) {
    Calendar lower = (Calendar)before.clone();
    lower.add(Calendar.SECOND, -1 * acceptedSecondsDifference);
    Calendar upper = (Calendar)before.clone();
    upper.add(Calendar.SECOND, acceptedSecondsDifference);
    return after.after(lower) && after.before(upper);
  }

  public static boolean isSameHour(Calendar cal1, Calendar cal2) {
    // Both sides are cloned before truncation, so neither caller's Calendar changes; the result is
    // false if either is null.
    return cal1 != null && cal2 != null &&
      truncateToHour((Calendar)cal1.clone()).equals(truncateToHour((Calendar)cal2.clone()));
  }

  // Maps a calendar field to the next finer one (hour -> minute, day -> hour, month -> day, year -> month)
  public static int getLargerField(int field) {
    if (field == Calendar.HOUR_OF_DAY) return Calendar.MINUTE;
    if (field == Calendar.DAY_OF_MONTH) return Calendar.HOUR_OF_DAY;
    if (field == Calendar.MONTH) return Calendar.DAY_OF_MONTH;
    if (field == Calendar.YEAR) return Calendar.MONTH;
    // Any other field, MINUTE included, throws.
    throw new RuntimeException("Unknown interval");
  }
}
