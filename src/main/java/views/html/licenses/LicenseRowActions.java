package views.html.licenses;

import controllers.routes;

import models.License;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Predef$;
import scala.Serializable;
import scala.Symbol$;
import scala.runtime.AbstractFunction0;

import views.html.tags.ConfirmButton;

/** Actions cell of a license row (shown to MANAGE_LICENSES_V2 only): delete after confirmation. */
@PropertiesEnhancer.RewrittenAccessor
public final class LicenseRowActions extends AbstractFunction0<Html> implements Serializable {
    public static final long serialVersionUID = 0L;
    /**
     * Only the license is kept; the row passed to the constructor is not.
     */
    private final License license;

    @Override
    public final Html apply() {
        // Reading the shared instance initializes LicenseListPage if needed. Its HTML format
        // builds the raw markup below.
        LicenseListPage page = LicenseListPage.instance;
        // Posts to this license's delete route only after the confirmation. The button classes and
        // tooltip are passed as raw attributes.
        return ConfirmButton.INSTANCE.apply(routes.Licenses.delete(Predef$.MODULE$.Long2long(license.id)).url(), "Are you sure you want to delete this license?",
                Symbol$.MODULE$.apply("POST"), page.format().raw("class=\"btn big\" rel=\"tooltip\" data-original-title=\"Delete license\" data-placement=\"bottom\""),
                page.format().raw("<i class=\"icon-remove red\"></i>"));
    }

    public LicenseRowActions(final LicenseRow row, final License license) {
        super();
        this.license = license;
    }
}
