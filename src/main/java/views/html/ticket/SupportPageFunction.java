/*
 * Adapter that exposes SupportPage as a two-argument function by delegating to its shared
 * instance.
 */
package views.html.ticket;

import java.io.File;
import java.util.List;

import models.Ticket;

import play.core.enhancers.PropertiesEnhancer;
import play.data.Form;
import play.twirl.api.Html;

import scala.Serializable;
import scala.runtime.AbstractFunction2;

@PropertiesEnhancer.RewrittenAccessor()
public final class SupportPageFunction extends AbstractFunction2 implements Serializable {

    public static final long serialVersionUID = 0;

    public final Html renderPage(Form<Ticket> form, List<File> files) {
        return SupportPage.instance.renderPage(form, files);
    }

    @Override
    public final Object apply(Object form, Object files) {
        return renderPage((Form) form, (List) files);
    }
}
