package views.html.accessgroups;

import com.talnolio.licensing.LicenseType;

import controllers.routes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import models.AccessGroup;
import models.Product;

import play.core.enhancers.PropertiesEnhancer;
import play.core.j.PlayMagicForJava$;
import play.data.Form;
import play.twirl.api.Html;

import scala.Predef$;
import scala.Serializable;
import scala.Symbol;
import scala.Symbol$;
import scala.Tuple2;
import scala.collection.JavaConversions$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction0;

import views.html.common.FormErrors;
import views.html.helper.inputText$;
import views.html.helper.options$;
import views.html.helper.select$;

/**
 * Body of the "Add Group" form: name, license type (only the uploaded types) and one product
 * checkbox per product with an uploaded license, bound as tokens[n].product (with
 * tokens[n].active); unchecked rows are dropped by AccessTokens.save.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class AddGroupForm extends AbstractFunction0 implements Serializable {
    public static final long serialVersionUID = 0L;
    private final Form<AccessGroup> form;
    private final Boolean floatingUploaded;
    private final Boolean managedUploaded;
    private final Map<Product, Set<LicenseType>> licenseTypes;

    public final Html renderBody() {
        AccessGroupsTemplate t = AccessGroupsTemplate.INSTANCE;
        List<Object> parts = new ArrayList<Object>();
        parts.add(t.format().raw("\n        "));
        parts.add(FormErrors.instance.apply(form));
        // With neither license type uploaded, the form shows only the errors and an upload link,
        // and returns before any input, so no group can be submitted from it.
        if (!Predef$.MODULE$.Boolean2boolean(floatingUploaded) && !Predef$.MODULE$.Boolean2boolean(managedUploaded)) {
            parts.add(t.format().raw("<p>No license has been uploaded yet. <a href=\""));
            parts.add(t._display_(routes.Licenses.list(), ManifestFactory$.MODULE$.classType(Html.class)));
            parts.add(t.format().raw("\">Upload a license</a> before adding groups.</p>\n      "));
            return html(parts);
        }
        // required and maxlength are browser-side attributes on the name input; the value binds to
        // the form's name field.
        parts.add(inputText$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(form.apply("name")),
                Predef$.MODULE$.wrapRefArray(new Tuple2[]{arg("placeholder", "Group name"), arg("required", "true"), arg("maxlength", "254")}),
                t.fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang()));
        // Insertion order sets the option order, so Floating comes before Managed. Option values
        // are the license type codes as strings, which the licenseType field binds.
        Map<String, String> typeOptions = new LinkedHashMap<String, String>();
        if (Predef$.MODULE$.Boolean2boolean(floatingUploaded)) {
            typeOptions.put(LicenseType.LS_FLOATING.getCode().toString(), "Floating");
        }
        if (Predef$.MODULE$.Boolean2boolean(managedUploaded)) {
            typeOptions.put(LicenseType.LS_MANAGED.getCode().toString(), "Managed");
        }
        parts.add(select$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(form.apply("licenseType")), options$.MODULE$.apply(typeOptions),
                Predef$.MODULE$.wrapRefArray(new Tuple2[]{arg("class", "input-medium")}), t.fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang()));
        // a fresh form offers every licensed product checked; a re-rendered one keeps the user's choice
        boolean fresh = form.data().isEmpty();
        // Counts only products that get a row, so token indices stay dense: with products A, B and
        // C where only A and C are licensed, A is tokens[0] and C is tokens[1].
        int index = 0;
        for (Product product : Product.values()) {
            Set<LicenseType> types = licenseTypes.get(product);
            // No entry in the map means no uploaded license for that product, so it gets no
            // checkbox.
            if (types == null) {
                continue;
            }
            StringBuilder typeNames = new StringBuilder();
            for (LicenseType type : types) {
                // A comma goes before every name but the first; a null type adds an empty name.
                typeNames.append(typeNames.length() == 0 ? "" : ", ").append(type == null ? "" : type.getName());
            }
            String field = "tokens[" + index + "]";
            // On a re-render the box is checked only if the posted value at this index names this
            // product. This lines up only while the product order and the licensed set match those
            // of the posted form.
            boolean checked = fresh || product.name().equals(form.field(field + ".product").value());
            parts.add(t.format().raw("\n        <label class=\"checkbox inline\"><input type=\"checkbox\" name=\"" + field + ".product\" value=\""));
            parts.add(t._display_(product.name()));
            parts.add(t.format().raw("\"" + (checked ? " checked=\"checked\"" : "") + "/> "));
            parts.add(t._display_(product.name()));
            parts.add(t.format().raw(" <span class=\"second-row\">("));
            parts.add(t._display_(typeNames.toString()));
            // Posted for every row, checked or not, so an unchecked row arrives with active but no
            // product.
            parts.add(t.format().raw(")</span></label>\n        <input type=\"hidden\" name=\"" + field + ".active\" value=\"true\"/>"));
            index++;
        }
        parts.add(t.format().raw("\n        <button type=\"submit\" class=\"btn btn-primary\"><i class=\"icon-plus\"></i> Add Group</button>\n      "));
        return html(parts);
    }

    private static Html html(final List<Object> parts) {
        // Joins the collected parts into one Html, in list order.
        return AccessGroupsTemplate.INSTANCE._display_(JavaConversions$.MODULE$.asScalaBuffer(parts), ManifestFactory$.MODULE$.classType(Html.class));
    }

    /**
     * Twirl helpers take extra HTML attributes as Symbol-to-value pairs.
     */
    private static Tuple2<Symbol, Object> arg(final String name, final Object value) {
        return new Tuple2<Symbol, Object>(Symbol$.MODULE$.apply(name), value);
    }

    @Override
    public final Object apply() {
        return renderBody();
    }

    public AddGroupForm(final Form<AccessGroup> form, final Boolean floatingUploaded, final Boolean managedUploaded, final Map<Product, Set<LicenseType>> licenseTypes) {
        super();
        this.form = form;
        this.floatingUploaded = floatingUploaded;
        this.managedUploaded = managedUploaded;
        this.licenseTypes = licenseTypes;
    }
}
