package views.html.dashboard;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talnolio.ls.PageLabels;
import com.talnolio.ls.util.DashboardChart;

import controllers.routes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import models.AccessGroup;
import models.AccessToken;
import models.Event;

import play.core.enhancers.PropertiesEnhancer;
import play.libs.Json;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template6;

import scala.Predef$;
import scala.collection.JavaConversions$;
import scala.reflect.ManifestFactory$;
import scala.runtime.BoxesRunTime;

import views.html.events.eventList;
import views.html.navigation.Layout;

/**
 * Dashboard: small flot charts (one per DashboardChart: id = element id, title, url of the full
 * chart, data = series), the active groups and the latest events.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class index extends BaseScalaTemplate<Html, Format<Html>> implements Template6 {

    public static index instance;

    static {
        new index();
    }

    private index() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final List<AccessGroup> groups, final List<Event> events, final List<DashboardChart> charts, final Date cutoff, final Date today, final int interval) {
        return instance.apply(groups, events, charts, cutoff, today, interval);
    }

    public Html apply(final List<AccessGroup> groups, final List<Event> events, final List<DashboardChart> charts, final Date cutoff, final Date today, final int interval) {
        // Parts are kept in output order. Raw pieces go out as written, and plain values are
        // escaped when the buffer is displayed.
        List<Object> parts = new ArrayList<Object>();
        parts.add(format().raw("<div class=\"row\">"));
        // Chart data keyed by chart id, written as JSON into the script below.
        ObjectNode series = Json.newObject();
        for (DashboardChart chart : charts) {
            parts.add(format().raw("\n  <div class=\"span6 boxed\">\n    <div class=\"boxed-header\"><h3><a href=\""));
            parts.add(chart.url);
            parts.add(format().raw("\">"));
            parts.add(chart.title);
            parts.add(format().raw("</a></h3></div>\n    <div id=\""));
            // The id is both the div's id and the series key. The script finds the div with
            // getElementById, so ids must be unique across charts.
            parts.add(chart.id);
            parts.add(format().raw("\" class=\"dashboard-chart\" style=\"height: 200px;\"></div>\n  </div>"));
            // Null data becomes JSON null, which the script skips. A repeated id keeps only the
            // last data.
            series.set(chart.id, chart.data);
        }
        parts.add(format().raw("\n</div>\n<p><a href=\""));
        parts.add(routes.Reports.roiCalculator().url());
        parts.add(format().raw("\"><i class=\"icon-bar-chart\"></i> ROI calculator</a></p>\n<script type=\"text/javascript\">\n  LS.dashboard = {\n    from: "));
        // Dates go out as epoch milliseconds, written as bare JavaScript numbers.
        parts.add(BoxesRunTime.boxToLong(cutoff.getTime()));
        parts.add(format().raw(", to: "));
        parts.add(BoxesRunTime.boxToLong(today.getTime()));
        parts.add(format().raw(", interval: "));
        parts.add(BoxesRunTime.boxToInteger(interval));
        // Ids ending in TimeSaved hold milliseconds and are drawn in hours, so 5400000 becomes 1.5
        // with one decimal on the axis. The x axis runs one day (86400000 ms) past today.
        parts.add(format().raw(",\n    series: " + series + "\n  };\n  $(function () {\n    $.each(LS.dashboard.series, function (id, s) {\n      if (!s) { return; }\n      var hours = /TimeSaved$/.test(id);\n      var points = $.map(s.data, function (p) { return [[p[0], hours ? p[1] / 3600000 : p[1]]]; });\n      $.plot($(document.getElementById(id)), [{data: points, color: 0}], {\n        xaxis: {mode: 'time', timezone: 'browser', min: LS.dashboard.from, max: LS.dashboard.to + 86400000, timeformat: '%d %b'},\n        yaxis: {min: 0, tickDecimals: hours ? 1 : 0},\n        series: {lines: {show: true, fill: true}, points: {show: true}},\n        grid: {borderWidth: 0}\n      });\n    });\n  });\n</script>\n<div class=\"row\">\n  <div class=\"span5 boxed with-table\">\n    <div class=\"boxed-header\"><h3>Active Groups</h3></div>\n    <table class=\"table table-striped\">\n      <thead><tr><th>Name</th><th>Products</th><th>License Type</th></tr></thead>\n      <tbody>"));
        for (AccessGroup group : groups) {
            parts.add(format().raw("\n        <tr><td><strong>"));
            parts.add(group.getNameForCharts());
            parts.add(format().raw("</strong></td><td>"));
            StringBuilder products = new StringBuilder();
            for (AccessToken token : group.getTokens()) {
                // Only active tokens are listed, joined with ", " (for example "A, B"). A group
                // without any active token gets an empty cell.
                if (token.isActive()) {
                    products.append(products.length() == 0 ? "" : ", ").append(token.getProduct());
                }
            }
            parts.add(products.toString());
            parts.add(format().raw("</td><td>"));
            parts.add(group.getLicenseTypeText());
            parts.add(format().raw("</td></tr>"));
        }
        // The placeholder row appears only when the list is empty.
        if (groups.isEmpty()) {
            parts.add(format().raw("\n        <tr><td colspan=\"3\">No active groups.</td></tr>"));
        }
        parts.add(format().raw("\n      </tbody>\n    </table>\n    <p><a href=\""));
        parts.add(routes.RebelUsers.index().url());
        parts.add(format().raw("\">Manage groups</a></p>\n  </div>\n  <div class=\"span7 boxed with-table\">\n    <div class=\"boxed-header\"><h3>Recent Events</h3></div>\n"));
        parts.add(eventList.instance.table(events));
        parts.add(format().raw("    <p><a href=\""));
        parts.add(routes.Events.index(0, null, null).url());
        parts.add(format().raw("\">All events</a></p>\n  </div>\n</div>\n"));
        // jquery.flot.time is needed for the time-mode x axis used in the script.
        return Layout.instance.apply(PageLabels.DASHBOARD, Predef$.MODULE$.wrapRefArray(new String[]{"lib/flot/jquery.flot", "lib/flot/jquery.flot.time"}),
                _display_(JavaConversions$.MODULE$.asScalaBuffer(parts), ManifestFactory$.MODULE$.classType(Html.class)));
    }

    @Override
    public Object render(final Object groups, final Object events, final Object charts, final Object cutoff, final Object today, final Object interval) {
        // A null interval unboxes to 0.
        return apply((List<AccessGroup>) groups, (List<Event>) events, (List<DashboardChart>) charts, (Date) cutoff, (Date) today, BoxesRunTime.unboxToInt(interval));
    }
}
