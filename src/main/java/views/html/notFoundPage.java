package views.html;

import play.core.enhancers.PropertiesEnhancer;
import play.mvc.Http;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.Predef$;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;

import views.html.navigation.Layout;

/** HTTP 404 page (Global.onHandlerNotFound). Reads nothing from Http.Context. */
@PropertiesEnhancer.RewrittenAccessor
public final class notFoundPage extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    public static notFoundPage instance;

    static {
        new notFoundPage();
    }

    private notFoundPage() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final Http.RequestHeader request) {
        return instance.apply(request);
    }

    /**
     * Uses Layout.plain, so it works with no Http.Context, for example when no handler matched.
     * request.uri() includes any query string and is escaped by _display_ before it is shown.
     */
    public Html apply(final Http.RequestHeader request) {
        return Layout.instance.plain("Page not found", _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{
                format().raw("\n  <div class=\"row\">\n    <div class=\"span8 offset2 boxed\">\n      <div class=\"boxed-header\"><h3>Page not found</h3></div>\n      <p>There is no page at "),
                _display_(request.uri()), format().raw(".</p>\n      <p><a href=\""), _display_(controllers.routes.Dashboard.index(), ManifestFactory$.MODULE$.classType(Html.class)),
                format().raw("\">Back to the dashboard</a></p>\n    </div>\n  </div>\n")})), ManifestFactory$.MODULE$.classType(Html.class)));
    }

    @Override
    public Object render(final Object request) {
        // A non-RequestHeader argument fails with ClassCastException.
        return apply((Http.RequestHeader) request);
    }
}
