package views.html.tags;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template5;

import scala.Predef$;
import scala.Symbol;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;

/**
 * A button in a one-button form that asks the browser to confirm the message, then submits the form
 * with the method to the url. attrs are raw attributes of the button, label its content.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class ConfirmButton extends BaseScalaTemplate<Html, Format<Html>> implements Template5 {

    public static ConfirmButton INSTANCE;

    static {
        // The constructor publishes the only INSTANCE.
        new ConfirmButton();
    }

    private ConfirmButton() {
        super(HtmlFormat$.MODULE$);
        INSTANCE = this;
    }

    /**
     * message is escaped into data-confirm and read back by getAttribute, so quotes in it cannot
     * break the onsubmit script. Cancelling returns false and stops the submit. attrs and label
     * are Html and go out unescaped. method.name() of 'post yields "post".
     */
    public Html apply(final String url, final String message, final Symbol method, final Html attrs, final Html label) {
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{
                format().raw("<form action=\""), _display_(url), format().raw("\" method=\""), _display_(method.name()),
                format().raw("\" class=\"confirm-form\" style=\"display: inline\" data-confirm=\""), _display_(message),
                format().raw("\" onsubmit=\"return confirm(this.getAttribute('data-confirm'));\"><button type=\"submit\" "),
                _display_(attrs), format().raw(">"), _display_(label), format().raw("</button></form>")})),
                ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public Object render(final Object url, final Object message, final Object method, final Object attrs, final Object label) {
        return apply((String) url, (String) message, (Symbol) method, (Html) attrs, (Html) label);
    }
}
