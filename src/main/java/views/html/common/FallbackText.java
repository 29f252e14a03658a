package views.html.common;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template2;

import scala.Function0;
import scala.reflect.ManifestFactory$;

/** Prints text(), or fallback() when the text is null or empty; both are escaped. */
@PropertiesEnhancer.RewrittenAccessor
public final class FallbackText extends BaseScalaTemplate<Html, Format<Html>> implements Template2 {

    public static FallbackText instance;

    static {
        new FallbackText();
    }

    private FallbackText() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public Html apply(final Function0 text, final Function0 fallback) {
        // text is evaluated exactly once, and fallback only when the text is null or empty.
        Object value = text.apply();
        // Whitespace counts as text: " " is printed, not replaced.
        boolean empty = value == null || value.toString().isEmpty();
        return _display_(empty ? fallback.apply() : value, ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public Object render(final Object text, final Object fallback) {
        // Both arguments must be Function0; a plain value fails the cast.
        return apply((Function0) text, (Function0) fallback);
    }
}
