/*
 * Stores seat-count samples, each tagged with a Calendar field constant as its sampling interval
 * and optionally linked to an access token, and answers aggregate questions over them with native
 * SQL through Ebean. The newest-hour sum totals all hourly samples sharing the latest hourly
 * timestamp. The weekly and monthly maxima filter by the product's total token, an interval and a
 * start date counted back from midnight today. The newest-sample time ignores the interval, and
 * the static finder serves counts and listings.
 */
package models;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlRow;
import com.talnolio.ls.util.CalendarUtils;
import com.talnolio.ls.dto.SeatsSampleDto;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.commons.lang.time.DateUtils;

import play.core.enhancers.PropertiesEnhancer;
import play.db.ebean.Model;

@PropertiesEnhancer.RewrittenAccessor
@PropertiesEnhancer.GeneratedAccessor
@Entity
public class SeatsSample extends KeyedEntity {

  @Temporal(TemporalType.TIMESTAMP)
  public Date createdAt;

  /**
   * Seat count for this sample; the static queries sum it or take its maximum.
   */
  public int value;

  @ManyToOne
  public AccessToken token;

  /**
   * Calendar field constant of the sampling interval (e.g. HOUR_OF_DAY or DAY_OF_MONTH).
   */
  public int interval;

  /**
   * Finder keyed by Long ids, used for the row count and the full listing.
   */
  public static Model.Finder<Long,SeatsSample> find = new Model.Finder<Long,SeatsSample>(
    Long.class, SeatsSample.class
  );

  public static SeatsSampleDto getSumOfNewestHourSample() {
    // The subquery picks the latest hourly timestamp, so the sum covers one sampling moment across
    // all tokens; grouping by created_at then yields at most one row.
    String sql = "SELECT SUM(value) AS seats_sum, "
        + "created_at AS sample_time "
        + "  FROM seats_sample "
        + "  WHERE interval = :interval "
        + "  AND created_at = (SELECT max(created_at) FROM seats_sample WHERE interval = :interval) "
        + "  GROUP BY created_at;";

    SqlRow resultRow = Ebean.createSqlQuery(sql)
        .setParameter("interval", Calendar.HOUR_OF_DAY)
        .findUnique();
    // With no hourly samples there is no row, so the result has no time and zero seats.
    if (resultRow == null) {
      return new SeatsSampleDto(null, 0);
    }

    Integer seats = resultRow.getInteger("seats_sum");
    Date date = resultRow.getDate("sample_time");

    // The DTO takes a Calendar, so the SQL date is wrapped in the default-zone calendar.
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    return new SeatsSampleDto(cal, seats);
  }

  public static Integer getMaxSeatsUsedLastWeek(Product product) {
    // The weekly figure uses hourly samples over seven days.
    return getMaxSeatsUsedLastPeriod(product, 7, Calendar.HOUR_OF_DAY);
  }

  public static Integer getMaxSeatsUsedLastMonth(Product product) {
    // The monthly figure uses daily samples over 30 days.
    return getMaxSeatsUsedLastPeriod(product, 30, Calendar.DAY_OF_MONTH);
  }

  /**
   * @param days number of days back from the start of today to include
   * @param interval Calendar field constant of the samples to consider
   */
  private static Integer getMaxSeatsUsedLastPeriod(Product product, int days, int interval) {
    if(days < 0) throw new IllegalArgumentException("Number of sampled days must be >= 0");

    // Counting back from midnight keeps today's samples in the window. For example, days = 7 on a
    // Wednesday afternoon starts at midnight of the previous Wednesday, giving seven full days
    // plus today so far.
    Date today = DateUtils.truncate(new Date(), Calendar.DAY_OF_MONTH);
    AccessToken tt = AccessToken.getTotalToken(product);

    String sql = "SELECT max(value) AS seats "
      + "FROM seats_sample "
      + "WHERE token_ID = :total_token_id "
      + "AND interval = :interval "
      + "AND created_at >= :startDate";

    // An ungrouped MAX returns exactly one row, holding null when nothing matches, hence the null
    // check rather than a missing-row check.
    SqlRow resultRow = Ebean.createSqlQuery(sql)
        .setParameter("total_token_id", tt.id)
        .setParameter("interval", interval)
        .setParameter("startDate", DateUtils.addDays(today, -1 * days))
        .findUnique();

    // No matching sample reports zero seats.
    if (resultRow.get("seats") == null) {
      return 0;
    }
    return resultRow.getInteger("seats");
  }

  /**
   * @return highest timestamp of any seat sample, regardless of interval
   */
  public static Calendar findNewestSeatsSampleTime() {
    String sql = "SELECT MAX(created_at) AS lastSampleTime "
      + " FROM seats_sample";

    // MAX over an empty table gives a null timestamp, which is passed on to the conversion.
    SqlRow row = Ebean.createSqlQuery(sql).findUnique();
    return CalendarUtils.toCalendar(row.getTimestamp("lastSampleTime"));
  }

  public static int getTotalCount() {
    return find.findRowCount();
  }

  public static List<SeatsSample> getAll() {
    return find.all();
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE)
      .append("createdAt", this.getCreatedAt())
      .append("value", this.getValue())
      .append("interval", intervalToString(this.getInterval()));
    // The token is optional and is shown by id only when set.
    if (this.getToken() != null) {
      builder.append("token.id", this.getToken().id);
    }
    return builder.toString();
  }

  /**
   * Gives readable names for the listed Calendar field constants; any other value falls back to
   * its number. HOUR and HOUR_OF_DAY are distinct constants, so both branches can match.
   */
  private static String intervalToString(int calendarConstant) {
    if (calendarConstant == Calendar.MILLISECOND) {
      return "millisecond";
    } else if (calendarConstant == Calendar.SECOND) {
      return "second";
    } else if (calendarConstant == Calendar.MINUTE) {
      return "minute";
    } else if (calendarConstant == Calendar.HOUR) {
      return "hour";
    } else if (calendarConstant == Calendar.DAY_OF_MONTH) {
      return "dayOfMonth";
    } else if (calendarConstant == Calendar.MONTH) {
      return "month";
    } else if (calendarConstant == Calendar.HOUR_OF_DAY) {
      return "hourOfDay";
    } else if (calendarConstant == Calendar.YEAR) {
      return "year";
    } else {
      return String.valueOf(calendarConstant);
    }
  }

  /**
   * The accessors below are marked as generated for Play's property enhancer; toString reads the
   * fields through them.
   */
  @PropertiesEnhancer.GeneratedAccessor
  public Date getCreatedAt() {
    return createdAt;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public int getValue() {
    return value;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setValue(int value) {
    this.value = value;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public AccessToken getToken() {
    return token;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setToken(AccessToken token) {
    this.token = token;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public int getInterval() {
    return interval;
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setInterval(int interval) {
    this.interval = interval;
  }
}
