package com.talnolio.ls.util;

import java.util.Date;

/**
 * Only delegates, so both formatters always give the same text.
 */
public class DateUtil {

  /** Same as {@link DateFormatter#formatDate(Date)}: "yyyy-MM-dd", null for null. */
  public static String formatDate(Date date) {
    return DateFormatter.formatDate(date);
  }
}
