package views.html.access;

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

/**
 * Shown when a group URL is opened in a browser (Global.onHandlerNotFound): the URL is for product
 * activation. Reads nothing from Http.Context; the URL is rebuilt from the request.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class tokenAccess extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    /**
     * Set by the constructor when the static block runs, and render goes through it, so it is
     * non-null once the class is initialised.
     */
    public static tokenAccess instance;

    static {
        // This is the only instance; the private constructor publishes it to instance.
        new tokenAccess();
    }

    private tokenAccess() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final Http.RequestHeader request) {
        return instance.apply(request);
    }

    public Html apply(final Http.RequestHeader request) {
        // The scheme comes from the secure flag, followed by the Host header and the full URI with
        // any query string. The value is written through _display_, so the HTML format escapes it.
        String url = (request.secure() ? "https://" : "http://") + request.host() + request.uri();
        return Layout.instance.plain("Group URL", _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{
                format().raw("\n  <div class=\"row\">\n    <div class=\"span8 offset2 boxed\">\n      <div class=\"boxed-header\"><h3>License Server group URL</h3></div>\n      <p>This address is a License Server group URL:</p>\n      <p><code>"),
                _display_(url), format().raw("</code></p>\n      <p>It is not meant to be opened in a browser. Enter it as the License Server (team) URL in the activation dialog of JRebel or XRebel to activate the product.</p>\n    </div>\n  </div>\n")})),
                ManifestFactory$.MODULE$.classType(Html.class)));
    }

    @Override
    public Object render(final Object request) {
        // Untyped Template1 entry; an argument that is not a RequestHeader fails here with
        // ClassCastException.
        return apply((Http.RequestHeader) request);
    }
}
