package views.html.settings;

import models.AccessGroup;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Serializable;
import scala.runtime.AbstractFunction1;

/** Function1 form of IpFilterPage; renders through the shared instance. */
@PropertiesEnhancer.RewrittenAccessor
public final class IpFilterPageFunction extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;

    /**
     * Typed entry point; it keeps no state and renders through the shared IpFilterPage.instance.
     */
    public final Html invoke(final AccessGroup group) {
        return IpFilterPage.instance.renderPage(group);
    }

    @Override
    public final Object apply(Object group) {
        // The cast throws ClassCastException for anything other than an AccessGroup.
        return invoke((AccessGroup) group);
    }
}
