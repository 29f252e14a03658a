/*
 * Lazily produces a license's effective valid-until date as long-form text; LicenseRow passes it
 * to FallbackText together with LicenseValidUntilFallback for the valid-until column.
 */
package views.html.licenses;

import com.talnolio.ls.util.DateFormatter;

import models.License;

import play.core.enhancers.PropertiesEnhancer;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

@PropertiesEnhancer.RewrittenAccessor
public final class LicenseValidUntilText extends AbstractFunction0 implements Serializable {
    public static final long serialVersionUID = 0L;
    private final License license;

    /**
     * There is no null test here, so the result for a null date is whatever
     * DateFormatter.formatLongDate gives.
     */
    public final String validUntilText() {
        return DateFormatter.formatLongDate(license.getEffectiveValidUntil());
    }

    @Override
    public final Object apply() {
        return validUntilText();
    }

    public LicenseValidUntilText(final LicenseRow row, final License license) {
        super();
        this.license = license;
    }
}
