/*
 * Builds the full "Seats in Use" page for one product. It places the layout title, the flot,
 * datepicker and chart scripts, and a script that sets LS.chart with the series type and the data
 * and CSV routes, ahead of the shared ChartPage body. Because the LS.chart assignment comes first,
 * ChartPage can key its series data by types[0], which here is 'seatsInUse'.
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
public final class SeatsInUseChart extends BaseScalaTemplate<Html,Format<Html>> implements Template2 {

    private SeatsInUseChart() {
        super(HtmlFormat$.MODULE$);
        INSTANCE = this;
    }

    /**
     * The title concatenates status.product, ": " and PageLabels.SEATS_IN_USE_TITLE. status.cutoff
     * and status.today become the chart's from and to dates. The id of status.firstToken is passed
     * as totalTokenId, so a null firstToken throws NullPointerException before anything is
     * returned. The output ends with a newline after the layout.
     */
    public Html renderSeatsInUse(ProductTokenStatus status, ObjectNode node) {
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{format().raw("\n\n"), _display_(Layout.INSTANCE.renderLayout(new scala.collection.mutable.StringBuilder().append(StringAdd$.MODULE$.$plus$extension(Predef$.MODULE$.any2stringadd(status.product), ": ")).append(PageLabels.SEATS_IN_USE_TITLE).toString(), Predef$.MODULE$.wrapRefArray(new String[]{"lib/flot/jquery.flot", "lib/flot/jquery.flot.time", "lib/flot/jquery.flot.navigate", "lib/flot/jquery.flot.tooltip", "lib/datepicker", "lib/jintervals-0.8", "lib/date.format", "chart"}), _display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{format().raw("\n  "), format().raw("<script type=\"text/javascript\">\n    LS.chart = "), format().raw("{"), format().raw("\n      "), format().raw("types: ['seatsInUse'],\n      dataUrl: '"), _display_(routes.Charts.seatsInUseData(), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("',\n      csvUrl: '"), _display_(routes.Charts.seatsInUseCsv(), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("'\n    "), format().raw("}"), format().raw(";\n  </script>\n  <h2>"), _display_(status.product, ManifestFactory$.MODULE$.classType(Html.class)), format().raw(": Seats in Use</h2>\n  "), format().raw("\n  "), _display_(ChartPage.INSTANCE.renderChart(status.tokens, node, status.cutoff, status.today, status.interval, status.firstToken.id, status.product)), format().raw("\n")})), ManifestFactory$.MODULE$.classType(Html.class)))), format().raw("\n")})), ManifestFactory$.MODULE$.classType(Html.class));
    }

    public Html renderTyped(ProductTokenStatus status, ObjectNode node) {
        return renderSeatsInUse(status, node);
    }

    /**
     * Returns a new SeatsInUseChartFunction, which renders through INSTANCE rather than through
     * this object.
     */
    public Function2<ProductTokenStatus,ObjectNode,Html> asFunction() {
        return new SeatsInUseChartFunction();
    }

    public SeatsInUseChart self() { return this; }

    private Object readInstance() { return INSTANCE; }

    @Override
    public Object render(Object v1, Object v2) {
        // Casts both untyped arguments; a wrong type fails with ClassCastException.
        return renderTyped((ProductTokenStatus) v1, (ObjectNode) v2);
    }

    /**
     * The single instance, which the static block below assigns through the constructor.
     */
    public static SeatsInUseChart INSTANCE;

    static {
        new SeatsInUseChart();
    }

}
