package views.html.charts;

import models.AccessToken;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Predef$;
import scala.Serializable;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction1;

/**
 * One legend entry of the chart page: a checkbox per token that the chart script uses to show or
 * hide the token's series and to build the CSV id list.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class LegendItemFunction extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;

    public final Html renderItem(final AccessToken token) {
        // Uses the chart page's format and _display_, so the item is escaped exactly as the page
        // is.
        ChartPage page = ChartPage.INSTANCE;
        // The token id goes into both data-token-id and the checkbox value. The name is printed
        // escaped inside legend-name.
        return page._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{
                page.format().raw("\n      <li data-token-id=\""), page._display_(token.getId(), ManifestFactory$.MODULE$.classType(Html.class)),
                page.format().raw("\"><label class=\"checkbox\"><input type=\"checkbox\" value=\""), page._display_(token.getId(), ManifestFactory$.MODULE$.classType(Html.class)),
                page.format().raw("\"/> <span class=\"legend-color\"></span> <span class=\"legend-name\">"), page._display_(token.getNameForCharts()),
                page.format().raw("</span></label></li>")})), ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public final Object apply(Object token) {
        // A null token passes the cast and then fails on getId.
        return renderItem((AccessToken) token);
    }
}
