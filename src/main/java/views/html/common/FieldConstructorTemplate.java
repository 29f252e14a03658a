package views.html.common;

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

import views.html.helper.FieldElements;

/**
 * Bootstrap 2 field: control-group (error state), label ('_label or the field name), the input and
 * its errors. The same markup serves vertical and horizontal (form-horizontal) forms.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class FieldConstructorTemplate extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    public static FieldConstructorTemplate instance;

    static {
        new FieldConstructorTemplate();
    }

    private FieldConstructorTemplate() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    /**
     * Only the raw pieces skip escaping. The input is already Html, so _display_ leaves it as is.
     * Several errors are joined with ", ", and with none the span is still printed, empty.
     */
    public Html apply(final FieldElements elements) {
        // For a field with id email, the wrapper gets id email_field and the label points at
        // email, the id the helper gives the input. The error class is added only when the field
        // has errors.
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{
                format().raw("<div class=\"control-group" + (elements.hasErrors() ? " error" : "") + "\" id=\""), _display_(elements.id()),
                format().raw("_field\">\n  <label class=\"control-label\" for=\""), _display_(elements.id()), format().raw("\">"),
                _display_(elements.label(elements.lang())), format().raw("</label>\n  <div class=\"controls\">\n    "),
                _display_(elements.input()), format().raw("\n    <span class=\"help-inline\">"),
                _display_(elements.errors(elements.lang()).mkString(", ")), format().raw("</span>\n  </div>\n</div>\n")})),
                ManifestFactory$.MODULE$.classType(Html.class));
    }

    public Function1<FieldElements, Html> toFunction() {
        // FieldConstructor$.apply takes a Scala Function1, hence the wrapper; a new one is made on
        // every call.
        return new AbstractFunction1<FieldElements, Html>() {
            public Html apply(final FieldElements elements) {
                return FieldConstructorTemplate.this.apply(elements);
            }
        };
    }

    /** Name used by the user forms (B3HorizontalFieldConstructor). */
    public Function1<FieldElements, Html> templateFunction() {
        return toFunction();
    }

    @Override
    public Object render(final Object elements) {
        return apply((FieldElements) elements);
    }
}
