package views.html.settings;

import controllers.routes;

import org.apache.commons.lang3.StringUtils;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template2;

import scala.Predef$;

import views.html.navigation.Layout;

/** Add (empty oldSubnetMask) or edit one allowed IP range. */
@PropertiesEnhancer.RewrittenAccessor
public final class IpRestrictionFormTemplate extends BaseScalaTemplate<Html, Format<Html>> implements Template2 {

    public static IpRestrictionFormTemplate instance;

    static {
        // The constructor stores itself in instance, so the field is set once class initialisation
        // finishes and render can use it.
        new IpRestrictionFormTemplate();
    }

    private IpRestrictionFormTemplate() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final String subnetMask, final String oldSubnetMask) {
        return instance.apply(subnetMask, oldSubnetMask);
    }

    public Html apply(final String subnetMask, final String oldSubnetMask) {
        // An empty or null oldSubnetMask titles the page "Add". Any other value titles it "Edit"
        // and is posted back in the hidden field next to the new subnetMask.
        Html body = Fields.html(Fields.configurationMenu("IP Restrictions"),
                Fields.raw("<div class=\"row\">\n  <div class=\"span8 boxed\">\n    <div class=\"boxed-header\"><h3>" + (StringUtils.isEmpty(oldSubnetMask) ? "Add" : "Edit") + " IP Range</h3></div>\n"),
                Fields.formStart(routes.SettingsController.ipRestrictionsUpdate(), "form-inline"),
                Fields.raw("      <input type=\"hidden\" name=\"oldSubnetMask\" value=\""), oldSubnetMask,
                Fields.raw("\" />\n      <input type=\"text\" name=\"subnetMask\" required=\"true\" placeholder=\"192.168.1.0/24\" value=\""), subnetMask,
                Fields.raw("\" />\n      <button type=\"submit\" class=\"btn btn-primary\">Save</button>\n      <a class=\"btn\" href=\""), routes.SettingsController.ipRestrictionsIndex().url(),
                Fields.raw("\">Cancel</a>\n      <span class=\"help-inline\">Format: 0-255.0-255.0-255.0-255/1-32</span>\n    </form>\n  </div>\n</div>\n"));
        return Layout.instance.apply("Configuration", Predef$.MODULE$.wrapRefArray(new String[0]), body);
    }

    @Override
    public Object render(final Object subnetMask, final Object oldSubnetMask) {
        // Untyped Template2 entry; arguments that are not Strings fail with ClassCastException.
        return apply((String) subnetMask, (String) oldSubnetMask);
    }
}
