/*
 * Renders the dashboard page. It resolves the Deadbolt subject itself and redirects to login when
 * there is none. It then builds the charts for the licensed products at daily granularity over the
 * last 14 days and renders them together with the active groups and the 10 most recent audit
 * events. The render time goes to the performance logger.
 */
package controllers;

import be.objectify.deadbolt.core.models.Subject;
import be.objectify.deadbolt.java.DeadboltHandler;
import be.objectify.deadbolt.java.utils.PluginUtils;
import be.objectify.deadbolt.java.utils.RequestUtils;

import audit.AuditService;

import com.talnolio.ls.Global;
import com.talnolio.ls.util.DashboardChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import models.AccessGroup;
import models.AccessToken;
import models.Product;

import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;

import play.core.enhancers.PropertiesEnhancer;
import play.mvc.Http;
import play.mvc.Result;
import play.twirl.api.Html;

@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
public class Dashboard extends BaseController {

  private static final Logger logger = Global.performanceLogger();

  public static Result index() {
    StopWatch stopwatch = new StopWatch();
    stopwatch.start();
    Subject subject;
    // Any failure while resolving the subject is treated like an absent subject, so the user lands
    // on the login redirect rather than an error page.
    try {
      final DeadboltHandler handler = PluginUtils.getDeadboltHandler();
      Http.Context context = Http.Context.current();
      subject = RequestUtils.getSubject(handler, context);
    } catch (final Exception e) {
      subject = null;
    }

    if (subject == null) {
      return redirect(routes.Application.login());
    }

    final int interval = Calendar.DAY_OF_MONTH;
    // today is midnight of the current day and cutoff is 14 days earlier; both go to the view
    // along with the interval.
    final Date today = DateUtils.truncate(new Date(), interval);
    final Date cutoff = DateUtils.addDays(today, -14);

    List<DashboardChart> charts = new ArrayList<DashboardChart>();
    final List<Product> availableProducts = Charts.getAvailableProducts();
    // If JRebel is the only product, both its time-saved and seats charts are shown; if XRebel is
    // the only product, only its seats chart is shown. Every other case, including no products or
    // both, shows the seats charts for both products.
    if (availableProducts.size() == 1 &&  availableProducts.get(0) == Product.JRebel) {
      charts.add(timeSavedChart(Product.JRebel));
      charts.add(seatsInUseChart(Product.JRebel));
    } else if (availableProducts.size() == 1 && availableProducts.get(0) == Product.XRebel) {
      charts.add(seatsInUseChart(Product.XRebel));
    } else {
      charts.add(seatsInUseChart(Product.JRebel));
      charts.add(seatsInUseChart(Product.XRebel));
    }
    Html page = views.html.dashboard.index.render(AccessGroup.allActive(), AuditService.getRecentEvents(10), charts, cutoff, today, interval);
    stopwatch.stop();
    logger.debug("Rendering dashboard completed in {} ms.", stopwatch.getTime());
    return ok(page);
  }

  private static DashboardChart seatsInUseChart(Product product) {
    // Each chart takes its date range from a new ChartPeriod, not from the cutoff and today
    // computed in index.
    ChartPeriod period = new ChartPeriod();
    return new DashboardChart(product.name()+"SeatsUsed", product.name()+" seats in use", routes.Charts.usageHistory(product.name()).toString(),
        Charts.getSeatsInUseSeries(totalTokenId(product), Calendar.DAY_OF_MONTH, period.cutoffDate, period.today));
  }

  private static DashboardChart timeSavedChart(Product product) {
    ChartPeriod period = new ChartPeriod();
    return new DashboardChart(product.name()+"TimeSaved", product.name()+" time saved", routes.Charts.timeSaved(product.name()).toString(),
        Charts.getTimeSavedSeries(totalTokenId(product), Calendar.DAY_OF_MONTH, period.cutoffDate, period.today));
  }

  /**
   * When the product has no total token, id 0 is passed on to the series query.
   */
  private static Long totalTokenId(Product product) {
    AccessToken tt = AccessToken.getTotalToken(product);
    return tt != null ? tt.getId() : 0l;
  }
}
