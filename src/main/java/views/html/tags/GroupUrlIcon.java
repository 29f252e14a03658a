package views.html.tags;

import models.AccessGroup;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template3;

import scala.Predef$;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.BoxedUnit;

/** Icon linking to the group URL (opens in a new window); with showUrl the URL is printed beside it. */
@PropertiesEnhancer.RewrittenAccessor
public final class GroupUrlIcon extends BaseScalaTemplate<Html, Format<Html>> implements Template3 {

    public static GroupUrlIcon INSTANCE;

    static {
        // The constructor publishes the only INSTANCE.
        new GroupUrlIcon();
    }

    private GroupUrlIcon() {
        super(HtmlFormat$.MODULE$);
        INSTANCE = this;
    }

    /**
     * style is written escaped into the style attribute. showUrl is unboxed, so a null Boolean
     * throws NullPointerException. When shown, the URL follows the icon after one space.
     */
    public Html apply(final AccessGroup group, final String style, final Boolean showUrl) {
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{
                format().raw("<a href=\""), _display_(group.getAccessUrl()), format().raw("\" target=\"_blank\" class=\"group-url-icon\" style=\""),
                _display_(style), format().raw("\" title=\"Open the group URL\"><i class=\"icon-share-alt\"></i>"),
                _display_(Predef$.MODULE$.Boolean2boolean(showUrl) ? _display_(" " + group.getAccessUrl()) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)),
                format().raw("</a>")})),
                ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public Object render(final Object group, final Object style, final Object showUrl) {
        return apply((AccessGroup) group, (String) style, (Boolean) showUrl);
    }
}
