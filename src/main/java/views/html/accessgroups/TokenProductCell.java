package views.html.accessgroups;

import models.AccessToken;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Predef$;
import scala.Serializable;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxedUnit;

/** Product of one token of a group row, one line per active token (lined up with AccessTokenItem). */
@PropertiesEnhancer.RewrittenAccessor
public final class TokenProductCell extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;

    public final Html renderProduct(final AccessToken token) {
        AccessGroupsTemplate template = AccessGroupsTemplate.INSTANCE;
        // An inactive token writes nothing, not even the <br/>, so only active tokens take a line.
        // Any other per-token cell in the row must skip the same tokens to stay aligned.
        return template._display_(token.isActive()
                ? template._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{template.format().raw("\n                  "),
                template._display_(token.getProduct(), ManifestFactory$.MODULE$.classType(Html.class)), template.format().raw(" <br/>")})),
                ManifestFactory$.MODULE$.classType(Html.class))
                : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public final Object apply(Object token) {
        return renderProduct((AccessToken) token);
    }

    /** The row is not kept. */
    public TokenProductCell(AccessGroupRow row) {
        super();
    }
}
