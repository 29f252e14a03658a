/*
 * Adapts the time-saved template to a two-argument function that renders through
 * TimeSavedChart.INSTANCE, for callers that expect a Function2.
 */
package views.html.charts;

import com.fasterxml.jackson.databind.node.ObjectNode;

import com.talnolio.ls.util.ProductTokenStatus;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Serializable;
import scala.runtime.AbstractFunction2;

@PropertiesEnhancer.RewrittenAccessor
public final class TimeSavedChartFunction extends AbstractFunction2 implements Serializable {

    public final Html invoke(ProductTokenStatus status, ObjectNode node) {
        return TimeSavedChart.INSTANCE.renderTimeSaved(status, node);
    }

    @Override
    public final Object apply(Object v1, Object v2) {
        // Casts the arguments to ProductTokenStatus and ObjectNode, then delegates to invoke.
        return invoke((ProductTokenStatus) v1, (ObjectNode) v2);
    }

    public static final long serialVersionUID = 0L;

}
