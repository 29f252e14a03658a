package views.html.users;

import models.LicenseServerUser;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.Predef$;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;

/** The user's API key; the account page swaps this fragment in after a regeneration. */
@PropertiesEnhancer.RewrittenAccessor
public final class ApiKeyView extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    /**
     * Assigned by the constructor when the class loads. render and UserSettings both go through
     * this one object.
     */
    public static ApiKeyView instance;

    static {
        // The result is dropped because the constructor already stores itself in instance.
        new ApiKeyView();
    }

    private ApiKeyView() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final LicenseServerUser user) {
        return instance.apply(user);
    }

    public Html apply(final LicenseServerUser user) {
        // A user without a token shows "(none)". The token is a plain value, not format().raw, so
        // it is escaped inside the code element.
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{format().raw("<code id=\"api-key\">"),
                user.getToken() == null ? "(none)" : user.getToken(), format().raw("</code>")})), ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public Object render(final Object user) {
        // Template1 entry point. Any argument other than a LicenseServerUser throws
        // ClassCastException.
        return apply((LicenseServerUser) user);
    }
}
