package views.html.navigation;

import java.util.ArrayList;
import java.util.List;

import play.core.enhancers.PropertiesEnhancer;
import play.mvc.Http;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template3;

import scala.Predef$;
import scala.collection.JavaConversions$;
import scala.collection.Seq;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.BoxedUnit;

/**
 * Page shell (Bootstrap 2). The admin pages reach it under four names with the same arguments: the
 * title (also the navbar section and, but for renderLayout, the heading), the page scripts (no folder,
 * no extension) and the body.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class Layout extends BaseScalaTemplate<Html, Format<Html>> implements Template3 {

    /**
     * INSTANCE and instance point to the same object, both set in the constructor; callers use
     * either one.
     */
    public static Layout INSTANCE;
    public static Layout instance;

    static {
        new Layout();
    }

    private Layout() {
        super(HtmlFormat$.MODULE$);
        INSTANCE = this;
        instance = this;
    }

    /** Admin page: navbar, flash messages, heading, body, then the page scripts. */
    public Html index(final String title, final Seq<String> scripts, final Html body) {
        return page(title, scripts, body, true);
    }

    /**
     * With heading false the h2 is left out. The title is escaped by _display_ wherever it
     * appears.
     */
    private Html page(final String title, final Seq<String> scripts, final Html body, final boolean heading) {
        List<Object> pageScripts = new ArrayList<Object>();
        // Each name gets ".js" appended: "charts" becomes "javascripts/charts.js" and
        // "lib/flot/jquery.flot" becomes "lib/flot/jquery.flot.js". An empty Seq adds no script
        // tags.
        for (String script : JavaConversions$.MODULE$.seqAsJavaList(scripts)) {
            // WebJar-style names ("lib/flot/jquery.flot") sit under public/lib, the app's own under public/javascripts
            pageScripts.add(AssetTags.instance.apply((script.startsWith("lib/") ? "" : "javascripts/") + script + ".js"));
            pageScripts.add(format().raw("\n"));
        }
        // Page scripts come after the body and after the head scripts from shell, so they can use
        // jQuery, Bootstrap and ls.js and find their elements. The success flash is shown before
        // the error flash.
        return shell(title, html(format().raw("\n"), _display_(NavbarTemplate.instance.apply(title)),
                format().raw("\n<div class=\"container\">\n  "), flashMessage("success"), flashMessage("error"),
                heading ? html(format().raw("\n  <h2 class=\"page-title\">"), _display_(title), format().raw("</h2>\n  ")) : BoxedUnit.UNIT,
                _display_(body), format().raw("\n</div>\n"), _display_(JavaConversions$.MODULE$.asScalaBuffer(pageScripts), ManifestFactory$.MODULE$.classType(Html.class))));
    }

    /** The chart pages write their own heading. */
    public Html renderLayout(final String title, final Seq<String> scripts, final Html body) {
        return page(title, scripts, body, false);
    }

    /**
     * Same page as index, with heading.
     */
    public Html renderPage(final String title, final Seq<String> scripts, final Html body) {
        return index(title, scripts, body);
    }

    /**
     * Same page as index, with heading.
     */
    public Html apply(final String title, final Seq<String> scripts, final Html body) {
        return index(title, scripts, body);
    }

    /**
     * Page without navbar and flash, for pages shown before login or outside a request (error pages):
     * it reads nothing from Http.Context.
     */
    public Html plain(final String title, final Html body) {
        return shell(title, html(format().raw("\n<div class=\"navbar navbar-inverse navbar-static-top\">\n  <div class=\"navbar-inner\">\n    <div class=\"container\">\n      <span class=\"brand\"><img src=\""),
                _display_(controllers.routes.Assets.at("images/zt_logo@2x.png"), ManifestFactory$.MODULE$.classType(Html.class)),
                format().raw("\" height=\"37\" width=\"220\" alt=\"License Server\"></span>\n    </div>\n  </div>\n</div>\n<div class=\"container\">\n  "),
                _display_(body), format().raw("\n</div>\n")));
    }

    /** html/head with the stylesheets, jQuery, jQuery UI, Bootstrap and the LS base script, then the body markup. */
    private Html shell(final String title, final Html bodyMarkup) {
        // Order matters. Bootstrap CSS comes before the responsive sheet and StylesheetsTemplate,
        // so later rules override it. jQuery comes before jQuery UI and Bootstrap JS, which depend
        // on it.
        return html(format().raw("<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n  <meta charset=\"utf-8\">\n  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n  <title>"),
                _display_(title), format().raw(" | License Server</title>\n  "),
                AssetTags.instance.apply("lib/bootstrap/css/bootstrap.min.css"), format().raw("\n  "),
                AssetTags.instance.apply("lib/bootstrap/css/bootstrap-responsive.min.css"), format().raw("\n  "),
                AssetTags.instance.apply("lib/font-awesome/css/font-awesome.min.css"), format().raw("\n  "),
                AssetTags.instance.apply("lib/jquery-ui/css/smoothness/jquery-ui-1.9.2.custom.min.css"), format().raw("\n  "),
                _display_(StylesheetsTemplate.instance.apply()), format().raw("\n  "),
                AssetTags.instance.apply("lib/jquery/jquery.min.js"), format().raw("\n  "),
                AssetTags.instance.apply("lib/jquery-ui/js/jquery-ui-1.9.2.custom.min.js"), format().raw("\n  "),
                AssetTags.instance.apply("lib/bootstrap/js/bootstrap.min.js"), format().raw("\n  "),
                AssetTags.instance.apply("javascripts/ls.js"), format().raw("\n</head>\n<body>"),
                _display_(bodyMarkup), format().raw("</body>\n</html>\n"));
    }

    /**
     * The key goes into the alert class unescaped, so pass only constant keys that name an alert
     * style ("success", "error"). The message is escaped. This needs a request context.
     */
    private Object flashMessage(final String key) {
        String message = Http.Context.Implicit.flash().get(key);
        return message == null ? BoxedUnit.UNIT : html(format().raw("<div class=\"alert alert-" + key + "\">\n    <button type=\"button\" class=\"close\" data-dismiss=\"alert\">&times;</button>\n    "),
                _display_(message), format().raw("\n  </div>\n  "));
    }

    /**
     * Joins the parts through _display_: Html is kept, strings are escaped and BoxedUnit.UNIT
     * renders as nothing.
     */
    private Html html(final Object... parts) {
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(parts)), ManifestFactory$.MODULE$.classType(Html.class));
    }

    /**
     * Template3 entry point; like apply, it renders with a heading.
     */
    @Override
    public Object render(final Object title, final Object scripts, final Object body) {
        return index((String) title, (Seq<String>) scripts, (Html) body);
    }
}
