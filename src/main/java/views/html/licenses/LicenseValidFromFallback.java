package views.html.licenses;

import play.core.enhancers.PropertiesEnhancer;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

/** Text shown when the valid-from date is not set. */
@PropertiesEnhancer.RewrittenAccessor
public final class LicenseValidFromFallback extends AbstractFunction0 implements Serializable {
    public static final long serialVersionUID = 0L;

    @Override
    public final Object apply() {
        // A plain dash, the same for every row.
        return "-";
    }

    /** The row is not kept. */
    public LicenseValidFromFallback(final LicenseRow row) {
        super();
    }
}
