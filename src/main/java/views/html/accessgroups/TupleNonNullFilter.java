/*
 * Wraps a null check as a one-argument Scala function: a pair of an access group and another value
 * passes whenever the pair itself is non-null, whatever its elements hold.
 */
package views.html.accessgroups;

import models.AccessGroup;

import play.core.enhancers.PropertiesEnhancer;

import scala.Serializable;
import scala.Tuple2;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxesRunTime;

@PropertiesEnhancer.RewrittenAccessor // marks the accessors as already rewritten by PropertiesEnhancer
public final class TupleNonNullFilter
    extends AbstractFunction1
    implements Serializable {
    public static final long serialVersionUID = 0L;

    public final boolean accept(Tuple2<AccessGroup, Object> tuple) {
        return tuple != null;
    }

    @Override
    public final Object apply(Object v1) {
        // A null argument casts cleanly and yields false, while any non-Tuple2 argument throws
        // ClassCastException. The result is boxed because generic apply returns Object.
        return BoxesRunTime.boxToBoolean(accept((Tuple2<AccessGroup, Object>)v1));
    }
}
