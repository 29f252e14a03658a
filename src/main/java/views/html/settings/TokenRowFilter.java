package views.html.settings;

import play.core.enhancers.PropertiesEnhancer;

import scala.Serializable;
import scala.Tuple2;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxesRunTime;

/** withFilter predicate of the IP-filter popup: keeps every (token, index) pair that is not null. */
@PropertiesEnhancer.RewrittenAccessor
public final class TokenRowFilter extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;

    /**
     * Only the pair itself is checked; a pair with a null token still passes.
     */
    public final boolean accept(final Tuple2 tuple) {
        return tuple != null;
    }

    @Override
    public final Object apply(Object tuple) {
        return BoxesRunTime.boxToBoolean(accept((Tuple2) tuple));
    }
}
