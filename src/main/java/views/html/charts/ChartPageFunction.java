package views.html.charts;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Date;
import java.util.List;

import models.AccessToken;
import models.Product;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Serializable;
import scala.runtime.AbstractFunction7;
import scala.runtime.BoxesRunTime;

/** Function7 form of ChartPage; renders through the shared instance. */
@PropertiesEnhancer.RewrittenAccessor
public final class ChartPageFunction extends AbstractFunction7 implements Serializable {
    public static final long serialVersionUID = 0L;

    /**
     * interval is a primitive int here, while totalTokenId stays a Long and may be null.
     */
    public final Html invoke(List<AccessToken> tokens, ObjectNode node, Date from, Date to, int interval, Long totalTokenId, Product prod) {
        return ChartPage.INSTANCE.renderChart(tokens, node, from, to, interval, totalTokenId, prod);
    }

    @Override
    public final Object apply(Object v1, Object v2, Object v3, Object v4, Object v5, Object v6, Object v7) {
        // unboxToInt turns a null fifth argument into 0 instead of throwing.
        return invoke((List) v1, (ObjectNode) v2, (Date) v3, (Date) v4, BoxesRunTime.unboxToInt(v5), (Long) v6, (Product) v7);
    }
}
