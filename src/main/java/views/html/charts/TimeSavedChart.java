/*
 * Builds the full "Time Saved" page for one product, mirroring the seats-in-use page but with the
 * series type 'timeSaved' and the time-saved data and CSV routes. The layout receives the page
 * title, the list of chart-related script names and the body. The body is the LS.chart setup
 * script followed by the shared ChartPage output, with status.cutoff and status.today as the date
 * range.
 */
package views.html.charts;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talnolio.ls.PageLabels;

import controllers.routes;

import com.talnolio.ls.util.ProductTokenStatus;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template2;

import scala.Function2;
import scala.Predef$;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.StringAdd$;

import views.html.navigation.Layout;

@PropertiesEnhancer.RewrittenAccessor
public final class TimeSavedChart extends BaseScalaTemplate<Html,Format<Html>> implements Template2 {

    private TimeSavedChart() {
        super(HtmlFormat$.MODULE$);
        INSTANCE = this;
    }

    /**
     * The title is status.product, then ": ", then PageLabels.TIME_SAVED_TITLE. The key
     * 'timeSaved' in types is where ChartPage stores the series JSON. Unlike the seats-in-use
     * page, no newline follows the layout output.
     */
    public Html renderTimeSaved(ProductTokenStatus status, ObjectNode node) {
        // Wraps the shared chart body in the page layout. LS.chart is assigned here first, so the
        // seriesData and seriesConf assignments in ChartPage extend the same object.
        // status.firstToken must not be null, because its id is read for the totalTokenId value.
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{format().raw("\n\n"), _display_(Layout.INSTANCE.renderLayout(new scala.collection.mutable.StringBuilder().append(StringAdd$.MODULE$.$plus$extension(Predef$.MODULE$.any2stringadd(status.product), ": ")).append(PageLabels.TIME_SAVED_TITLE).toString(), Predef$.MODULE$.wrapRefArray(new String[]{"lib/flot/jquery.flot", "lib/flot/jquery.flot.time", "lib/flot/jquery.flot.navigate", "lib/flot/jquery.flot.tooltip", "lib/datepicker", "lib/jintervals-0.8", "lib/date.format", "chart"}), _display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{format().raw("\n  "), format().raw("<script type=\"text/javascript\">\n    LS.chart = "), format().raw("{"), format().raw("\n      "), format().raw("types: ['timeSaved'],\n      dataUrl: '"), _display_(routes.Charts.timeSavedData(), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("',\n      csvUrl: '"), _display_(routes.Charts.timeSavedCsv(), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("'\n    "), format().raw("}"), format().raw(";\n  </script>\n  <h2>"), _display_(status.product, ManifestFactory$.MODULE$.classType(Html.class)), format().raw(": Time Saved</h2>\n  "), format().raw("\n  "), _display_(ChartPage.INSTANCE.renderChart(status.tokens, node, status.cutoff, status.today, status.interval, status.firstToken.id, status.product)), format().raw("\n")})), ManifestFactory$.MODULE$.classType(Html.class))))})), ManifestFactory$.MODULE$.classType(Html.class));
    }

    /**
     * Typed entry point that delegates directly to renderTimeSaved.
     */
    public Html renderTyped(ProductTokenStatus status, ObjectNode node) {
        return renderTimeSaved(status, node);
    }

    /**
     * Returns a new TimeSavedChartFunction, which renders through the shared INSTANCE.
     */
    public Function2<ProductTokenStatus,ObjectNode,Html> asFunction() {
        return new TimeSavedChartFunction();
    }

    public TimeSavedChart self() { return this; }

    private Object readInstance() { return INSTANCE; }

    @Override
    public Object render(Object v1, Object v2) {
        // Casts the two untyped arguments in order; a wrong type raises ClassCastException.
        return renderTyped((ProductTokenStatus) v1, (ObjectNode) v2);
    }

    /**
     * Assigned once by the constructor when the static block runs, and read by
     * TimeSavedChartFunction.
     */
    public static TimeSavedChart INSTANCE;

    static {
        new TimeSavedChart();
    }

}
