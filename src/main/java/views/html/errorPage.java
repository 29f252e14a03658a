package views.html;

import play.Play;
import play.core.enhancers.PropertiesEnhancer;
import play.mvc.Http;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template2;

import scala.Predef$;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.BoxedUnit;

import views.html.navigation.Layout;

/** HTTP 500 page (Global.onError). Rendered outside a request context, so it reads nothing from Http.Context. */
@PropertiesEnhancer.RewrittenAccessor
public final class errorPage extends BaseScalaTemplate<Html, Format<Html>> implements Template2 {

    /**
     * The single shared instance. It is set by the private constructor when the class is
     * initialized, so it is never null by the time render runs.
     */
    public static errorPage instance;

    static {
        new errorPage();
    }

    private errorPage() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final Http.RequestHeader request, final Throwable error) {
        // Static entry point. It delegates to the shared instance.
        return instance.apply(request, error);
    }

    /** The error text is shown only outside prod mode; the log has it in any mode. */
    public Html apply(final Http.RequestHeader request, final Throwable error) {
        return Layout.instance.plain("Error", html(format().raw("\n  <div class=\"row\">\n    <div class=\"span8 offset2 boxed\">\n      <div class=\"boxed-header\"><h3>Something went wrong</h3></div>\n      <p>The server could not complete the request "),
                _display_(request.method()), format().raw(" "), _display_(request.uri()), format().raw(".</p>\n      "),
                _display_(Play.isProd() || error == null ? BoxedUnit.UNIT : html(format().raw("<pre>"), _display_(error.toString()), format().raw("</pre>\n      ")), ManifestFactory$.MODULE$.classType(Html.class)),
                format().raw("<p><a href=\""), _display_(controllers.routes.Dashboard.index(), ManifestFactory$.MODULE$.classType(Html.class)),
                format().raw("\">Back to the dashboard</a></p>\n    </div>\n  </div>\n")));
    }

    /**
     * Wraps the varargs in a Scala Seq and displays it as one Html value. Raw parts pass through
     * unchanged; plain values go through _display_.
     */
    private Html html(final Object... parts) {
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(parts)), ManifestFactory$.MODULE$.classType(Html.class));
    }

    /**
     * Generic Template2 entry point. Arguments of any other type fail the casts with
     * ClassCastException.
     */
    @Override
    public Object render(final Object request, final Object error) {
        return apply((Http.RequestHeader) request, (Throwable) error);
    }
}
