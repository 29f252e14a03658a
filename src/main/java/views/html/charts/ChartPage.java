/*
 * Renders the shared chart body that the per-metric chart pages embed. It writes an inline script
 * that fills LS.chart.seriesData and LS.chart.seriesConf, followed by the date-range picker, the
 * interval selector, a legend of access tokens, the chart container and a CSV download button. The
 * static initializer creates one instance and publishes it through INSTANCE, and render and
 * renderTyped both delegate to renderChart.
 */
package views.html.charts;

import com.fasterxml.jackson.databind.node.ObjectNode;

import com.talnolio.ls.util.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import models.AccessToken;
import models.Product;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.Html$;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template7;

import scala.Function7;
import scala.Predef$;
import scala.collection.JavaConversions$;
import scala.collection.Seq$;
import scala.collection.mutable.Buffer$;
import scala.reflect.ManifestFactory$;
import scala.runtime.BoxesRunTime;

@PropertiesEnhancer.RewrittenAccessor
public final class ChartPage extends BaseScalaTemplate<Html,Format<Html>> implements Template7 {

    /**
     * Private, so the static initializer makes the only instance; the constructor itself stores
     * that instance in INSTANCE.
     */
    private ChartPage() {
        super(HtmlFormat$.MODULE$);
        INSTANCE = this;
    }

    /**
     * The series JSON is wrapped in Html, so node.toString() is written into the script unescaped.
     * It is stored under LS.chart.types[0], which only works if the enclosing page has already
     * assigned LS.chart with a types array. from and to appear twice: as epoch milliseconds from
     * getTime and as DateFormatter text. The visible range label uses "d MMMMM, yyyy" in
     * Locale.US: day number, full English month name, a comma, then a four-digit year. The
     * interval options carry values 11, 5, 2 and 1, and the markup preselects Day. Each token
     * becomes one legend entry through LegendItemFunction.
     */
    public Html renderChart(List<AccessToken> tokens, ObjectNode node, Date from, Date to, int interval, Long totalTokenId, Product prod) {
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{format().raw("\n\n"), format().raw("\n"), format().raw("<script type=\"text/javascript\">\n  LS.chart.seriesData = "), format().raw("{"), format().raw("}"), format().raw(";\n  // fill tha javascipt object with charts data  \n  LS.chart.seriesData[LS.chart.types[0]] = "), _display_(Html$.MODULE$.apply(node.toString())), format().raw(";\n  LS.chart.seriesConf = "), format().raw("{"), format().raw("\n    "), format().raw("from: "), _display_(BoxesRunTime.boxToLong(from.getTime())), format().raw(",\n    fromTXT: \""), _display_(DateFormatter.formatDate(from)), format().raw("\",\n    to: "), _display_(BoxesRunTime.boxToLong(to.getTime())), format().raw(",\n    toTXT: \""), _display_(DateFormatter.formatDate(to)), format().raw("\",\n    interval: "), _display_(BoxesRunTime.boxToInteger(interval)), format().raw(",\n    totalTokenId: "), _display_(totalTokenId, ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\n  "), format().raw("}"), format().raw(";\n</script>\n<div class=\"boxed\">\n  <div class=\"pull-right\">\n    <div id=\"date-range\">\n      <div id=\"date-range-field\">\n        <span>"), _display_(new scala.collection.mutable.StringBuilder().append(new SimpleDateFormat("d MMMMM, yyyy", Locale.US).format(from)).append(" - ").append(new SimpleDateFormat("d MMMMM, yyyy", Locale.US).format(to)).toString()), format().raw("</span>\n      </div>\n      <div id=\"datepicker-calendar\" style=\"display: none;\"></div>\n    </div>\n    <select id=\"interval\" style=\"margin: 10px 0\">\n      <option value=\"11\">Hour</option>\n      <option value=\"5\" selected>Day</option>\n      <option value=\"2\">Month</option>\n      <option value=\"1\">Year</option>\n    </select>\n    <ul id=\"legend\">\n      "), _display_(((scala.collection.TraversableLike) JavaConversions$.MODULE$.asScalaBuffer(tokens)).map(new LegendItemFunction(), Buffer$.MODULE$.canBuildFrom()), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\n    "), format().raw("</ul>\n  </div>\n  <div id=\"boxWithData\">\n    <div id=\"chart\" style=\"height: 300px;\"></div>\n  </div>\n  <span class=\"underChartRow\">\n    <i class=\"bottom-arrow icon-share-alt\"></i>\n    <button class=\"act act-primary\" id=\"downloadCsv\">Download as CSV</button>\n  </span>\n</div>")})), ManifestFactory$.MODULE$.classType(Html.class));
    }

    public Html renderTyped(List<AccessToken> tokens, ObjectNode node, Date from, Date to, int interval, Long totalTokenId, Product prod) {
        return renderChart(tokens, node, from, to, interval, totalTokenId, prod);
    }

    public Function7<List<AccessToken>,ObjectNode,Date,Date,Object,Long,Product,Html> asFunction() {
        return new ChartPageFunction();
    }

    public ChartPage self() { return this; }

    private Object readInstance() { return INSTANCE; }

    @Override
    public Object render(Object v1, Object v2, Object v3, Object v4, Object v5, Object v6, Object v7) {
        // The untyped entry point casts the arguments in order and unboxes the fifth to int, so an
        // argument of the wrong type fails with ClassCastException before any rendering.
        return renderTyped((List) v1, (ObjectNode) v2, (Date) v3, (Date) v4, BoxesRunTime.unboxToInt(v5), (Long) v6, (Product) v7);
    }

    /**
     * Holds the single instance, which the static block sets during class initialization and every
     * caller reaches through ChartPage.INSTANCE.
     */
    public static ChartPage INSTANCE;

    static {
        new ChartPage();
    }

}
