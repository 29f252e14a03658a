package com.talnolio.ls.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class UtilRulesTest {

  private static int compare(String a, String b) {
    // signum, because compareVersions may return any magnitude.
    return Integer.signum(VersionComparator.getInstance().compareVersions(a, b));
  }

  @Test
  public void versionsCompareByParts() {
    assertEquals(-1, compare("0.5", "0.5.1.2"));
    // Parts compare as numbers, so 10 is above 9.
    assertEquals(1, compare("3.10", "3.9"));
    assertEquals(0, compare("3.2.3", "3.2.3"));
    // A SNAPSHOT sorts below its release.
    assertEquals(-1, compare("3.2.3-SNAPSHOT", "3.2.3"));
  }

  @Test
  public void calendarTruncationAndHours() {
    Calendar c = CalendarUtils.parseDateTime("2026-03-04 10:45:13");
    Calendar hour = CalendarUtils.truncateToHour(c);
    assertEquals(10, hour.get(Calendar.HOUR_OF_DAY));
    assertEquals(0, hour.get(Calendar.MINUTE));
    assertEquals(0, CalendarUtils.truncateToDay(c).get(Calendar.HOUR_OF_DAY));
    assertTrue(CalendarUtils.isSameHour(c, hour));
    assertFalse(CalendarUtils.isSameHour(c, CalendarUtils.truncateToDay(c)));
  }
}
