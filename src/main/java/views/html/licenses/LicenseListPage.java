package views.html.licenses;

import com.talnolio.ls.PageLabels;

import controllers.routes;

import java.util.ArrayList;
import java.util.List;

import models.License;
import models.Permission;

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
import views.html.settings.Fields;

/** Licenses page: the uploaded licenses (one LicenseRow each) and, for license managers, the upload form. */
@PropertiesEnhancer.RewrittenAccessor
public final class LicenseListPage extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    /**
     * The single shared instance, assigned by the constructor during static initialization.
     */
    public static LicenseListPage instance;

    static {
        new LicenseListPage();
    }

    private LicenseListPage() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public Html apply(final List<License> licenses) {
        List<Object> parts = new ArrayList<Object>();
        parts.add(format().raw("<div class=\"row\">\n  <div class=\"span12 boxed with-table\">\n    <div class=\"boxed-header\"><h3>Licenses</h3></div>\n    <table class=\"table table-striped\">\n      <thead>\n        <tr class=\"two-rows\">\n          <th class=\"middle\">Organization<br/><span class=\"second-row\">Licensee</span></th>\n          <th class=\"middle\">Product</th>\n          <th class=\"middle\">Seats</th>\n          <th class=\"middle\">Type</th>\n          <th class=\"middle\">Valid from</th>\n          <th class=\"middle\">Valid until</th>\n          <th class=\"middle\">Status</th>\n          <th class=\"actions middle\">Actions</th>\n        </tr>\n      </thead>\n      <tbody>"));
        for (License license : licenses) {
            // One row object per license builds that license's cells.
            parts.add(new LicenseRow().renderRow(license));
        }
        if (licenses.isEmpty()) {
            // Spans the eight header columns.
            parts.add(format().raw("\n        <tr><td colspan=\"8\">No licenses have been uploaded yet.</td></tr>"));
        }
        parts.add(format().raw("\n      </tbody>\n    </table>\n  </div>\n</div>\n"));
        // The upload form is rendered only when Fields.allowed grants MANAGE_LICENSES_V2. Other
        // users see the list only.
        if (Fields.allowed(Permission.MANAGE_LICENSES_V2)) {
            parts.add(Fields.html(Fields.raw("<div class=\"row\">\n  <div class=\"span12 boxed\">\n    <div class=\"boxed-header\"><h3>Upload License</h3></div>\n    <form action=\""),
                    routes.Licenses.upload().url(),
                    Fields.raw("\" method=\"POST\" enctype=\"multipart/form-data\" class=\"form-inline\">\n      <input type=\"file\" name=\"license\" required=\"true\" />\n      <button type=\"submit\" class=\"btn btn-primary\"><i class=\"icon-upload\"></i> Upload</button>\n    </form>\n  </div>\n</div>\n")));
        }
        return Layout.instance.apply(PageLabels.LICENSES, Predef$.MODULE$.wrapRefArray(new String[0]), _display_(JavaConversions$.MODULE$.asScalaBuffer(parts), ManifestFactory$.MODULE$.classType(Html.class)));
    }

    /**
     * Unlike the other templates, this render is an instance method. It is called through
     * instance.
     */
    public Html render(final List<License> licenses) {
        return apply(licenses);
    }

    @Override
    public Object render(final Object licenses) {
        // Unchecked cast; the caller must pass a List of License.
        return apply((List<License>) licenses);
    }
}
