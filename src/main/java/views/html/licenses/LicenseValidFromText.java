/*
 * A deferred text for a license's effective valid-from date, formatted with
 * DateFormatter.formatLongDate only when the function is invoked rather than when it is built.
 */
package views.html.licenses;

import com.talnolio.ls.util.DateFormatter;

import models.License;

import play.core.enhancers.PropertiesEnhancer;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

@PropertiesEnhancer.RewrittenAccessor
public final class LicenseValidFromText extends AbstractFunction0 implements Serializable {
    public static final long serialVersionUID = 0L;
    private final License license;

    /**
     * Reads the date again on every call, and any null date goes straight to the formatter.
     */
    public final String validFromText() {
        return DateFormatter.formatLongDate(license.getEffectiveValidFrom());
    }

    @Override
    public final Object apply() {
        return validFromText();
    }

    public LicenseValidFromText(final LicenseRow row, final License license) {
        super();
        this.license = license;
    }
}
