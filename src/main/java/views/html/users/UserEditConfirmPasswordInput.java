package views.html.users;

import play.api.templates.PlayMagic$;
import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Option;
import scala.Predef$;
import scala.Serializable;
import scala.Symbol;
import scala.collection.Seq$;
import scala.collection.immutable.Map;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction4;

/** Password input for the input helper; the value is never written back. */
@PropertiesEnhancer.RewrittenAccessor
public final class UserEditConfirmPasswordInput extends AbstractFunction4 implements Serializable {
    public static final long serialVersionUID = 0L;

    /**
     * The value is ignored, so a failed submit re-renders this field empty. id and name are
     * escaped. toHtmlArgs adds args as extra attributes.
     */
    public final Html renderInput(final String id, final String name, final Option<String> value, final Map<Symbol, Object> args) {
        UserEditPage page = UserEditPage.instance;
        return page._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{
                page.format().raw("<input type=\"password\" id=\""), page._display_(id), page.format().raw("\" name=\""), page._display_(name),
                page.format().raw("\" placeholder=\"Confirm new password\" autocomplete=\"off\" "), PlayMagic$.MODULE$.toHtmlArgs(args), page.format().raw(">")})),
                ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public final Object apply(Object id, Object name, Object value, Object args) {
        // Any argument of another type throws ClassCastException.
        return renderInput((String) id, (String) name, (Option<String>) value, (Map<Symbol, Object>) args);
    }

    /** The form body is not kept. */
    public UserEditConfirmPasswordInput(final UserEditFormFields fields) {
        super();
    }
}
