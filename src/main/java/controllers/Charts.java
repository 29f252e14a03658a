/*
 * Serves product usage charts: HTML pages for time saved and seats in use, JSON series, CSV
 * exports, and actions that run background jobs on demand. Request helpers read interval, from, to
 * and id or ids from the query string, filling in defaults of a daily interval and the last 14
 * days up to now. Both bounds are truncated to the interval before raw SQL reads seats_sample or
 * redeploys_sample. The two public series builders are also called by Dashboard with explicit
 * arguments and apply their own defaults to null ones. The class-level @SubjectPresent covers
 * every action.
 */
package controllers;

import be.objectify.deadbolt.java.actions.SubjectPresent;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlRow;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.Lists;
import com.talnolio.ls.jobs.LicenseInvalidatorJob;
import com.talnolio.ls.jobs.RedeploysSamplerJob;
import com.talnolio.ls.jobs.SampleAggregatorJob;
import com.talnolio.ls.jobs.SeatsSamplerJob;
import com.talnolio.ls.jobs.DataPurgerJob;
import com.talnolio.ls.util.DateFormatter;
import com.talnolio.ls.util.ProductTokenStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import models.AccessToken;
import models.License;
import models.Product;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.core.enhancers.PropertiesEnhancer;
import play.mvc.Result;

@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
@SubjectPresent
public class Charts extends PrettyController {

  private static final Logger logger = LoggerFactory.getLogger(Charts.class);

  public static Result timeSaved(String id) {
    ProductTokenStatus status = productModel(id);
    // Charts the first token of the product's chart token list over the interval, cutoff and today
    // held by the status; usageHistory below does the same for seats.
    return ok(views.html.charts.timeSaved.render(status, getTimeSavedSeries(status.firstToken.id, status.interval, status.cutoff, status.today)));
  }

  public static Result usageHistory(String id) {
    ProductTokenStatus status = productModel(id);
    return ok(views.html.charts.usageHistory.render(status, getSeatsInUseSeries(status.firstToken.id, status.interval, status.cutoff, status.today)));
  }

  /**
   * Resolves the product, falling back to a default when id is null, and wraps it with its chart
   * access tokens.
   */
  private static ProductTokenStatus productModel(String id) {
    Product product = findProduct(id);
    return new ProductTokenStatus(product, AccessToken.getAccessTokenListForCharts(product));
  }

  /**
   * The products that have uploaded licenses, sorted by Product's natural ordering so that
   * defaultProduct always picks the same first entry.
   */
  public static List<Product> getAvailableProducts() {
    List<Product> list = new ArrayList<Product>(License.getProductsWithUploadedLicenses().keySet());
    java.util.Collections.sort(list);
    return list;
  }

  private static Product findProduct(String id) {
    // Any non-null id is handed straight to Product.valueOf.
    if (id == null) return defaultProduct();
    return Product.valueOf(id);
  }

  private static Product defaultProduct() {
    List<Product> list = getAvailableProducts();
    // With no uploaded licenses at all, JRebel is the fallback.
    if (list.size() > 0)
      return list.get(0);
    else {
      return Product.JRebel;
    }
  }

  public static Result getTimeSavedSeries() {
    // Long.valueOf throws NumberFormatException when id is missing or not numeric.
    final Long id = Long.valueOf(request().getQueryString("id"));
    final int sampleInterval = parseInterval();

    // Both bounds are cut to the start of their interval unit; with DAY_OF_MONTH, a to of 23:59:59
    // from parseToDate becomes 00:00 of that same day.
    final Date from = DateUtils.truncate(parseFromDate(), sampleInterval);
    final Date to = DateUtils.truncate(parseToDate(), sampleInterval);
    logger.debug("getTimeSavedSeries - id {} / interval {} / from {} / to {} ", id, sampleInterval, from, to);
    return ok(getTimeSavedSeries(id, sampleInterval, from, to));
  }

  public static Result getSeatsInUseSeries() {
    final Long id = Long.valueOf(request().getQueryString("id"));
    final int sampleInterval = parseInterval();

    final Date from = DateUtils.truncate(parseFromDate(), sampleInterval);
    final Date to = DateUtils.truncate(parseToDate(), sampleInterval);
    logger.debug("getSeatsInUseSeries - id {} / interval {} / from {} / to {}", id, sampleInterval, from, to);
    return ok(getSeatsInUseSeries(id, sampleInterval, from, to));
  }

  public static Result getSeatsInUseSeriesCSV() {
    // ids is a comma-separated list; commons-lang split treats adjacent commas as one, so "3,,7"
    // yields [3, 7].
    final List<Long> ids = parseIds(request().getQueryString("ids"));
    final int sampleInterval = parseInterval();

    final Date from = DateUtils.truncate(parseFromDate(), sampleInterval);
    final Date to = DateUtils.truncate(parseToDate(), sampleInterval);
    logger.debug("getSeatsInUseSeriesCSV - interval {} / from {} / to {}", sampleInterval, from, to);

    List<SqlRow> rows = Lists.newArrayList();
    // With no ids the query is skipped and the CSV holds only the header line.
    if (!ids.isEmpty()) {
      // Rows are ordered by time, and within one timestamp by g.is_total_token ascending; the
      // token id is aliased token_id, which the loop reads.
      rows.addAll(Ebean.createSqlQuery("SELECT t.id AS token_id, g.name, s.created_at, s.value " +
          " FROM seats_sample s " +
          " LEFT JOIN access_token t ON t.id = s.token_id " +
          " LEFT JOIN access_group g ON g.id = t.group_id " +
          " WHERE s.interval = :interval " +
          "   AND s.token_id IN (:tokens) " +
          "   AND s.created_at >= :minDate " +
          "   AND s.created_at <= :maxDate " +
          "  ORDER BY s.created_at ASC, g.is_total_token asc"
      )
          .setParameter("interval", sampleInterval)
          .setParameter("tokens", ids)
          .setParameter("minDate", from)
          .setParameter("maxDate", to)
          .findList());
    }
    // created_at is read as epoch milliseconds; DateFormat.format accepts a Number and renders it
    // in the JVM's default time zone.
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    final StringBuilder stringBuilder = new StringBuilder();
    // Columns are left-justified to fixed widths and joined by commas, so the values carry
    // trailing spaces; a token id of 42 fills 16 characters.
    final String template = "%-16s, %-20s, %-20s, %-10s\n";
    // The total token is looked up from the first id only; any row whose token id matches it is
    // labelled "[total sum]" instead of with its group name.
    final AccessToken totalToken = ids.isEmpty() ? null : AccessToken.findTotalToken(ids.get(0));
    stringBuilder.append(String.format(template, "Token ID", "Token Name", "Time", "Seats in Use"));

    for (SqlRow row : rows) {
      final Long tokenId = row.getLong("token_id");
      final String tokenIdCsv = String.valueOf(tokenId);
      final String nameCsv;
      if (totalToken != null && totalToken.id.equals(tokenId)) {
        nameCsv = "[total sum]";
      } else {
        nameCsv = row.getString("name");
      }
      stringBuilder.append(String.format(template, tokenIdCsv, nameCsv, df.format(row.getLong("created_at")), row.getLong("value")));
    }
    // The attachment disposition makes browsers save the body as seats-in-use.csv instead of
    // showing it.
    response().setHeader("Content-Disposition", "attachment; filename=seats-in-use.csv");
    return ok(stringBuilder.toString()).as("text/csv");
  }

  private static List<Long> parseIds(final String idsStr) {
    final List<Long> ids = new ArrayList<Long>();
    for (String id : StringUtils.split(idsStr, ",")) {
      ids.add(Long.valueOf(id));
    }
    return ids;
  }

  public static Result getTimeSavedSeriesCSV() {
    final List<Long> ids = parseIds(request().getQueryString("ids"));
    final int sampleInterval = parseInterval();

    final Date from = DateUtils.truncate(parseFromDate(), sampleInterval);
    final Date to = DateUtils.truncate(parseToDate(), sampleInterval);
    logger.debug("getTimeSavedSeriesCSV - interval {} / from {} / to {}", sampleInterval, from, to);

    List<SqlRow> rows = Lists.newArrayList();
    if (!ids.isEmpty()) {
      // Unlike the seats export, t.id is not aliased here, so the loop reads the column as "id".
      rows.addAll(Ebean.createSqlQuery("SELECT t.id, g.name, s.created_at, s.value AS value " +
          " FROM redeploys_sample s " +
          " LEFT JOIN access_token t ON t.id = token_id " +
          " LEFT JOIN access_group g ON g.id = t.group_id " +
          " WHERE s.interval = :interval " +
          "   AND s.token_id IN (:tokens) " +
          "   AND s.created_at >= :minDate " +
          "   AND s.created_at <= :maxDate " +
          "  ORDER BY s.created_at ASC"
      )
          .setParameter("interval", sampleInterval)
          .setParameter("tokens", ids)
          .setParameter("minDate", from)
          .setParameter("maxDate", to)
          .findList());
    }
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    final StringBuilder stringBuilder = new StringBuilder();
    final String template = "%-16s, %-20s, %-20s, %-10s\n";
    stringBuilder.append(String.format(template, "Token ID", "Token Name", "Time", "Time Saved (s)"));
    final AccessToken totalToken = ids.isEmpty() ? null : AccessToken.findTotalToken(ids.get(0));

    for (SqlRow row : rows) {
      final Long tokenId = row.getLong("id");
      final String tokenIdCsv = String.valueOf(tokenId);
      final String nameCsv;
      if (totalToken != null && totalToken.id.equals(tokenId)) {
        nameCsv = "[total sum]";
      } else {
        nameCsv = row.getString("name");
      }
      // Integer division by 1000 turns the stored value into whole seconds for the header's unit;
      // 12345 becomes 12.
      final String valueCsv = String.valueOf(row.getLong("value") / 1000L);
      stringBuilder.append(String.format(template, tokenIdCsv, nameCsv, df.format(row.getLong("created_at")), valueCsv));
    }
    response().setHeader("Content-Disposition", "attachment; filename=time-saved.csv");
    return ok(stringBuilder.toString()).as("text/csv");
  }

  /**
   * Returns an object whose label and color are both the token id and whose data is an array of
   * [created_at, value] pairs in ascending time. A null to means now, a null interval means
   * DAY_OF_MONTH, and a null from means 14 interval units before to. Unlike the request actions,
   * this method does not truncate the dates it is given.
   */
  public static ObjectNode getSeatsInUseSeries(Long id, Integer sampleInterval, Date from, Date to) {
    if (to == null) {
      to = new Date();
    }

    if (sampleInterval == null) {
      sampleInterval = Calendar.DAY_OF_MONTH;
    }

    if (from == null) {
      // The step is the interval's own calendar field: 14 days for DAY_OF_MONTH, but 14 months if
      // MONTH were passed.
      from = daysBefore(to, sampleInterval);
    }

    ObjectNode result = new ObjectMapper().createObjectNode();
    result.put("label", id);
    result.put("color", id);

    List<SqlRow> rows = Ebean.createSqlQuery("SELECT created_at, value " +
        " FROM seats_sample " +
        "  WHERE interval = :interval " +
        "   AND token_id = :token " +
        "   AND created_at >= :minDate " +
        "   AND created_at <= :maxDate " +
        " ORDER BY created_at ASC"
    ).setParameter("interval", sampleInterval)
        .setParameter("token", id)
        .setParameter("minDate", from)
        .setParameter("maxDate", to)
        .findList();

    ArrayNode dataPoints = result.putArray("data");
    for (SqlRow row : rows) {
      ArrayNode point = dataPoints.addArray();
      point.add(row.getLong("created_at"));
      point.add(row.getLong("value"));
    }
    return result;
  }

  /**
   * Same shape and defaults as getSeatsInUseSeries, but reads redeploys_sample; values are
   * returned unscaled, whereas the CSV export divides them by 1000.
   */
  public static ObjectNode getTimeSavedSeries(Long id, Integer sampleInterval, Date from, Date to) {
    if (to == null) {
      to = new Date();
    }

    if (sampleInterval == null) {
      sampleInterval = Calendar.DAY_OF_MONTH;
    }

    if (from == null) {
      from = daysBefore(to, sampleInterval);
    }

    ObjectNode result = new ObjectMapper().createObjectNode();
    result.put("label", id);
    result.put("color", id);

    List<SqlRow> rows = Ebean.createSqlQuery("SELECT created_at, value " +
        " FROM redeploys_sample " +
        "  WHERE interval = :interval " +
        "   AND token_id = :token " +
        "   AND created_at >= :minDate " +
        "   AND created_at <= :maxDate " +
        " ORDER BY created_at ASC"
    ).setParameter("interval", sampleInterval)
        .setParameter("token", id)
        .setParameter("minDate", from)
        .setParameter("maxDate", to)
        .findList();

    ArrayNode dataPoints = result.putArray("data");
    for (SqlRow row : rows) {
      ArrayNode point = dataPoints.addArray();
      point.add(row.getLong("created_at"));
      point.add(row.getLong("value"));
    }
    return result;
  }

  // moves back 14 units of the given calendar field
  private static Date daysBefore(Date to, int period) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(to);
    // Calendar.add carries into larger fields, so going back 14 days from the 3rd of a month lands
    // in the previous month.
    cal.add(period, -14);
    return cal.getTime();
  }

  /**
   * Each exec action runs its job's run() synchronously on the request thread and answers with an
   * empty 200 once the call returns.
   */
  public static Result execSeatsSampler() {
    SeatsSamplerJob.getInstance().run();
    return ok();
  }

  public static Result execRedeploysSampler() {
    RedeploysSamplerJob.getInstance().run();
    return ok();
  }

  public static Result execSampleAggreagtor() {
    SampleAggregatorJob.getInstance().run();
    return ok();
  }

  public static Result execLicenseInvalidator() {
    LicenseInvalidatorJob.getInstance().run();
    return ok();
  }

  public static Result execDataPurger() {
    DataPurgerJob.getInstance().run();
    return ok();
  }

  /**
   * The interval is a java.util.Calendar field constant sent as a raw integer and used both for
   * truncation and as the stored interval column; a missing or empty value means DAY_OF_MONTH, and
   * text that is not a number throws NumberFormatException.
   */
  private static int parseInterval() {
    final String requestedSampleInterval = request().getQueryString("interval");
    if (StringUtils.isEmpty(requestedSampleInterval)) {
      return Calendar.DAY_OF_MONTH;
    } else {
      return Integer.valueOf(requestedSampleInterval);
    }
  }

  private static Date parseToDate() {
    String queryString = request().getQueryString("to");
    if (StringUtils.isEmpty(queryString)) {
      return new Date();
    } else {
      // A date-only value is stretched to the last second of that day so the whole day is covered;
      // a missing value means now.
      return DateFormatter.parseDateTime(queryString + " 23:59:59");
    }
  }

  private static Date parseFromDate() {
    String queryString = request().getQueryString("from");
    if (StringUtils.isEmpty(queryString)) {
      return DateUtils.addDays(new Date(), -14);
    } else {
      // A missing value means 14 days before now; a given date starts at 00:00:00.
      return DateFormatter.parseDateTime(queryString + " 00:00:00");
    }
  }
}
