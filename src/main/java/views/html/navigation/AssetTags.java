package views.html.navigation;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.Predef$;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;

/** One asset tag: a script tag for a .js path, a stylesheet link for anything else. */
@PropertiesEnhancer.RewrittenAccessor
public final class AssetTags extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    public static AssetTags instance;

    static {
        new AssetTags();
    }

    private AssetTags() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    /** The path is relative to the assets root (public/). */
    public Html apply(final String path) {
        // The suffix test is case-sensitive, so "x.JS" gets a stylesheet link. Both branches build
        // the URL through the Assets.at reverse route, and _display_ escapes it.
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(path.endsWith(".js")
                ? new Object[]{format().raw("<script type=\"text/javascript\" src=\""), _display_(controllers.routes.Assets.at(path), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\"></script>")}
                : new Object[]{format().raw("<link rel=\"stylesheet\" media=\"screen\" href=\""), _display_(controllers.routes.Assets.at(path), ManifestFactory$.MODULE$.classType(Html.class)), format().raw("\">")})),
                ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public Object render(final Object path) {
        return apply((String) path);
    }
}
