package views.html.licenses;

import play.core.enhancers.PropertiesEnhancer;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

/** Text shown when the license has no end date (perpetual). */
@PropertiesEnhancer.RewrittenAccessor
public final class LicenseValidUntilFallback extends AbstractFunction0 implements Serializable {
    public static final long serialVersionUID = 0L;

    @Override
    public final Object apply() {
        // A constant label, the same for every license with no end date.
        return "Perpetual";
    }

    /** The row is not kept. */
    public LicenseValidUntilFallback(final LicenseRow row) {
        super();
    }
}
