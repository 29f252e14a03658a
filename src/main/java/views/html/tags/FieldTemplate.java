package views.html.tags;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.Function1;
import scala.Predef$;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxedUnit;

import views.html.helper.FieldElements;

/** Field of an inline (form-inline) form: the input and its errors, no label. */
@PropertiesEnhancer.RewrittenAccessor
public final class FieldTemplate extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    public static FieldTemplate INSTANCE;

    static {
        // The constructor publishes the only INSTANCE.
        new FieldTemplate();
    }

    private FieldTemplate() {
        super(HtmlFormat$.MODULE$);
        INSTANCE = this;
    }

    public Html apply(final FieldElements elements) {
        // The wrapper id is the field id plus "_field", and "error" is added to its class when
        // there are errors. Messages are joined with ", " in the elements' lang, e.g. "Required,
        // Too long". Without errors, BoxedUnit renders nothing after the input.
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{
                format().raw("<span class=\"control-group" + (elements.hasErrors() ? " error" : "") + "\" id=\""), _display_(elements.id()),
                format().raw("_field\">"), _display_(elements.input()),
                _display_(elements.hasErrors() ? _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{
                        format().raw(" <span class=\"help-inline\">"), _display_(elements.errors(elements.lang()).mkString(", ")), format().raw("</span>")})),
                        ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)),
                format().raw("</span>\n")})),
                ManifestFactory$.MODULE$.classType(Html.class));
    }

    /**
     * Wraps apply as a Scala Function1 for APIs that take one. Each call returns a new wrapper
     * over the same instance.
     */
    public Function1<FieldElements, Html> f() {
        return new AbstractFunction1<FieldElements, Html>() {
            public Html apply(final FieldElements elements) {
                return FieldTemplate.this.apply(elements);
            }
        };
    }

    @Override
    public Object render(final Object elements) {
        return apply((FieldElements) elements);
    }
}
