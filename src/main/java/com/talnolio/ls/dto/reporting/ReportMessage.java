/*
 * Base for reporting messages: subclasses give the id, the name and whether the message identifies
 * or tracks. They also fill a property map that is built lazily.
 */
package com.talnolio.ls.dto.reporting;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class ReportMessage {

  private Map<String, Object> properties;

  public abstract String getId();

  public abstract String getName();

  public abstract ReportMethod getMethod();

  public enum ReportMethod {
    IDENTIFY, TRACK
  }

  /** Only called once by getProperties() */
  protected abstract void fillProperties();

  public final Map<String, Object> getProperties() {
    // The map is created just before fillProperties runs, so addProperty works only from within
    // fillProperties, and the fill happens once per message.
    if (properties == null) {
      properties = new HashMap<String, Object>();
      fillProperties();
    }
    return properties;
  }

  protected void addProperty(String property, Object value) {
    // Null values are skipped, so an absent value omits the key instead of sending null.
    if (value != null) {
      properties.put(property, value);
    }
  }

  public static String toMixpanelTimestamp(long millis) {
    return toMixpanelTimestamp(new Date(millis));
  }

  /**
   * Formats in UTC with millisecond precision, e.g. 0 millis gives "1970-01-01T00:00:00.000Z".
   */
  public static String toMixpanelTimestamp(Date date) {
    TimeZone tz = TimeZone.getTimeZone("UTC");
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    df.setTimeZone(tz);
    return df.format(date);
  }

}
