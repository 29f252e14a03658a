package views.html.settings;

import controllers.routes;

import java.util.ArrayList;
import java.util.List;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.Predef$;
import scala.collection.JavaConversions$;
import scala.reflect.ManifestFactory$;

import views.html.navigation.Layout;

/** The IP ranges allowed to open the admin pages, each with edit and delete, and a link to add one. */
@PropertiesEnhancer.RewrittenAccessor
public final class IpRestrictionsTemplate extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    public static IpRestrictionsTemplate instance;

    static {
        // The constructor publishes the only instance, which render reads.
        new IpRestrictionsTemplate();
    }

    private IpRestrictionsTemplate() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final List<String> subnets) {
        return instance.apply(subnets);
    }

    public Html apply(final List<String> subnets) {
        // Parts are collected in page order and joined by _display_ at the end. Plain Strings
        // added here are escaped by the Html format, while format().raw pieces go out as written.
        List<Object> parts = new ArrayList<Object>();
        parts.add(Fields.configurationMenu("IP Restrictions"));
        parts.add(format().raw("<div class=\"row\">\n  <div class=\"span8 boxed with-table\">\n    <div class=\"boxed-header\"><h3>Allowed IP Ranges</h3></div>\n    <p>Only addresses within these ranges may open the administration pages. Without ranges every address may.</p>\n    <table class=\"table table-striped\">\n      <thead><tr><th>IP range</th><th class=\"actions\">Actions</th></tr></thead>\n      <tbody>"));
        for (String subnet : subnets) {
            parts.add(format().raw("\n        <tr><td>"));
            // Added as a String, so the range text is escaped.
            parts.add(subnet);
            parts.add(format().raw("</td><td class=\"actions\"><a class=\"btn\" href=\""));
            // The same range fills both route parameters.
            parts.add(routes.SettingsController.ipRestrictionsEdit(subnet, subnet).url());
            parts.add(format().raw("\"><i class=\"icon-pencil\"></i></a> "));
            parts.add(Fields.confirmButton(routes.SettingsController.ipRestrictionsDelete(subnet), "Remove this IP range?", "btn", Fields.raw("<i class=\"icon-remove red\"></i>")));
            parts.add(format().raw("</td></tr>"));
        }
        // The placeholder row appears only for an empty list; the add link below is rendered
        // either way.
        if (subnets.isEmpty()) {
            parts.add(format().raw("\n        <tr><td colspan=\"2\">No restrictions.</td></tr>"));
        }
        parts.add(format().raw("\n      </tbody>\n    </table>\n    <p><a class=\"btn btn-primary\" href=\""));
        parts.add(routes.SettingsController.ipRestrictionsAdd().url());
        parts.add(format().raw("\"><i class=\"icon-plus\"></i> Add IP Range</a></p>\n  </div>\n</div>\n"));
        return Layout.instance.apply("Configuration", Predef$.MODULE$.wrapRefArray(new String[0]), _display_(JavaConversions$.MODULE$.asScalaBuffer(parts), ManifestFactory$.MODULE$.classType(Html.class)));
    }

    @Override
    public Object render(final Object subnets) {
        // Unchecked cast. A list holding non-String elements fails with ClassCastException only
        // inside the loop in apply.
        return apply((List<String>) subnets);
    }
}
