package views.html.settings;

import models.AccessGroup;
import models.AccessToken;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.MatchError;
import scala.Predef$;
import scala.Serializable;
import scala.Tuple2;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxesRunTime;

/**
 * One token of the IP-filter popup, bound as tokens[i]: id, active flag, seat limit (empty for no
 * limit) and an error holder named after the key AccessTokens.ajaxUpdateSettings reports.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class TokenRow extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;

    /**
     * The pair's Int is the row index and becomes the field prefix. For example, index 2 gives
     * tokens[2].id, tokens[2].active and tokens[2].maxUsers.
     */
    public final Html renderRow(final Tuple2<AccessToken, Object> indexedToken) {
        // A null pair raises MatchError, like an unmatched pattern; TokenRowFilter lets only
        // non-null pairs through.
        if (indexedToken == null) {
            throw new MatchError(indexedToken);
        }
        AccessToken token = indexedToken._1();
        String field = "tokens[" + BoxesRunTime.unboxToInt(indexedToken._2()) + "]";
        IpFilterPage page = IpFilterPage.instance;
        // The active checkbox posts "true" only when checked, and an unchecked box sends no value
        // at all.
        return page._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{
                page.format().raw("\n      <div class=\"control-group token-row\">\n        <input type=\"hidden\" name=\"" + field + ".id\" value=\""),
                page._display_(token.getId(), ManifestFactory$.MODULE$.classType(Html.class)),
                page.format().raw("\" />\n        <label class=\"checkbox\"><input type=\"checkbox\" name=\"" + field + ".active\" value=\"true\"" + (token.isActive() ? " checked=\"checked\"" : "") + " /> <strong>"),
                page._display_(token.getProduct(), ManifestFactory$.MODULE$.classType(Html.class)),
                page.format().raw("</strong></label>\n        Max users: <input type=\"text\" name=\"" + field + ".maxUsers\" class=\"input-mini\" placeholder=\"no limit\" value=\""),
                page._display_(token.getMaxUsers(), ManifestFactory$.MODULE$.classType(Html.class)),
                page.format().raw("\" />\n        <div class=\"alert alert-error hide\" name=\"maxUsers-"),
                page._display_(token.getId(), ManifestFactory$.MODULE$.classType(Html.class)),
                page.format().raw("-error\" data-field=\"" + field + ".maxUsers\" style=\"margin-top:10px\"></div>\n      </div>")})),
                ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public final Object apply(Object indexedToken) {
        // The cast accepts any Tuple2; the element types are only checked when _1 and _2 are used.
        return renderRow((Tuple2) indexedToken);
    }

    /** The group is not kept; the token carries what the row shows. */
    public TokenRow(final AccessGroup group) {
        super();
    }
}
