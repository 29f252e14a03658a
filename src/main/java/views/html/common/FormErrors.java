package views.html.common;

import java.util.ArrayList;
import java.util.List;

import play.core.enhancers.PropertiesEnhancer;
import play.data.Form;
import play.data.validation.ValidationError;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.Predef$;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.BoxedUnit;

/**
 * The form's global errors (key ""), one per line in an error alert. They are printed unescaped:
 * the controllers set them from fixed texts, some of which hold links.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class FormErrors extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    public static FormErrors instance;

    static {
        new FormErrors();
    }

    private FormErrors() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public Html apply(final Form<?> form) {
        // Each error adds two entries, its message and then a line break. Two errors give "a<br/>
        // b<br/>", with a break after the last one as well.
        List<Object> lines = new ArrayList<Object>();
        for (ValidationError error : form.globalErrors()) {
            lines.add(format().raw(error.message()));
            lines.add(format().raw("<br/>\n  "));
        }
        // With no global errors nothing is printed, not even an empty alert.
        return _display_(lines.isEmpty() ? BoxedUnit.UNIT : _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{
                format().raw("<div class=\"alert alert-error\">\n  "), _display_(scala.collection.JavaConversions$.MODULE$.asScalaBuffer(lines), ManifestFactory$.MODULE$.classType(Html.class)),
                format().raw("</div>\n")})), ManifestFactory$.MODULE$.classType(Html.class)), ManifestFactory$.MODULE$.classType(Html.class));
    }

    public Html renderPage(final Form<?> form) {
        // A second name for apply.
        return apply(form);
    }

    @Override
    public Object render(final Object form) {
        return apply((Form<?>) form);
    }
}
