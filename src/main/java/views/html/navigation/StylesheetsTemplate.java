/*
 * Renders the stylesheet tags for page heads as Twirl Html, emitting one AssetTags entry per CSS
 * path. One instance is created during class initialization and exposed through the static
 * instance field. apply, renderStylesheets, render and asFunction all produce the same fragment.
 */
package views.html.navigation;

import play.Play;
import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template0;

import scala.Function0;
import scala.Predef$;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction0;

@PropertiesEnhancer.RewrittenAccessor
public final class StylesheetsTemplate extends BaseScalaTemplate<Html, Format<Html>> implements Template0 {

    public static StylesheetsTemplate instance;

    static {
        new StylesheetsTemplate();
    }

    private StylesheetsTemplate() {
        super(HtmlFormat$.MODULE$);

        instance = this;
    }

    /**
     * Three base stylesheets come first in fixed order. Play.isProd() then picks the .min.css
     * builds of the jQuery UI theme and the datepicker styles, and any other mode gets the
     * unminified files. ie8.css is wrapped in a conditional comment that only browser versions 6
     * through 8 matched by it will load; every other browser sees a plain HTML comment.
     */
    public Html apply() {
        return _display_(
        Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{_display_(AssetTags.instance.apply("stylesheets/main-precompiled.css")), format().raw("\n        "), _display_(AssetTags.instance.apply("stylesheets/jasny-bootstrap-responsive-precompiled.css")), format().raw("\n        "), _display_(AssetTags.instance.apply("stylesheets/ls3.css")), format().raw("\n\n        "), _display_(Play.isProd() ? _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{format().raw("\n          "), _display_(AssetTags.instance.apply("stylesheets/black-tie/jquery-ui-1.9.1.custom.min.css")), format().raw("\n          "), _display_(AssetTags.instance.apply("stylesheets/datepicker/base.min.css")), format().raw("\n          "), _display_(AssetTags.instance.apply("stylesheets/datepicker/clean.min.css")), format().raw("\n\n        ")})), ManifestFactory$.MODULE$.classType(Html.class)) : _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{format().raw("\n\n          "), _display_(AssetTags.instance.apply("stylesheets/black-tie/jquery-ui-1.9.1.custom.css")), format().raw("\n          "), _display_(AssetTags.instance.apply("stylesheets/datepicker/base.css")), format().raw("\n          "), _display_(AssetTags.instance.apply("stylesheets/datepicker/clean.css")), format().raw("\n        ")})), ManifestFactory$.MODULE$.classType(Html.class))), format().raw("\n\n        "), format().raw("<!--[if (gte IE 6)&(lte IE 8)]>\n          "), _display_(AssetTags.instance.apply("stylesheets/ie8.css")), format().raw("\n        "), format().raw("<![endif]-->")})) ,
        ManifestFactory$.MODULE$.classType(Html.class));
    }

    public Html renderStylesheets() {
        return apply();
    }

    /**
     * Wraps apply in a Scala Function0; each call renders the fragment again.
     */
    public Function0<Html> asFunction() {
        return new AbstractFunction0<Html>() {
            public Html apply() {
                return StylesheetsTemplate.this.apply();
            }
        };
    }

    private Object ref() {
        return StylesheetsTemplate.instance;
    }

    public StylesheetsTemplate self() {
        return this;
    }

    /**
     * Untyped Template0 entry point, delegating through renderStylesheets to apply.
     */
    @Override
    public Object render() {
        return renderStylesheets();
    }
}
