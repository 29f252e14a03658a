/*
 * Predicate that keeps an access group when getIsActive() is true. The groups page uses it to
 * decide whether the table gets full column headers.
 */
package views.html.accessgroups;

import models.AccessGroup;

import play.core.enhancers.PropertiesEnhancer;

import scala.Serializable;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxesRunTime;

@PropertiesEnhancer.RewrittenAccessor
public final class ActiveGroupExistsFilter extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;

    public final boolean isActive(final AccessGroup group) {
        return group.getIsActive();
    }

    /**
     * Scala's filter calls this untyped entry, so the result is boxed into a Boolean.
     */
    @Override
    public final Object apply(Object group) {
        return BoxesRunTime.boxToBoolean(isActive((AccessGroup) group));
    }
}
