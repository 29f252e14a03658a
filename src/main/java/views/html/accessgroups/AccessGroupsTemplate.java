/*
 * Renders the access groups page inside the shared navigation layout: a count of active groups, a
 * table with one row per active group, an Add Group form and the group modals. The private
 * constructor sets the static INSTANCE during class initialization. The row and token helpers use
 * that singleton to escape values and build fragments. apply filters allGroups by activity three
 * times: for the heading count, to choose between full column headers and an empty header, and to
 * feed zipWithIndex and AccessGroupRow for the rows. Both render overloads and the function from
 * f() lead to apply.
 */
package views.html.accessgroups;

import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.PageLabels;

import controllers.routes;

import java.util.List;
import java.util.Map;
import java.util.Set;

import models.AccessGroup;
import models.Product;

import play.core.enhancers.PropertiesEnhancer;
import play.data.Form;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template5;

import scala.Function5;
import scala.Predef;
import scala.Predef$;
import scala.Symbol$;
import scala.Tuple2;
import scala.collection.IterableLike;
import scala.collection.JavaConversions$;
import scala.collection.Seq$;
import scala.collection.SeqLike;
import scala.collection.TraversableLike;
import scala.collection.mutable.Buffer$;
import scala.reflect.ManifestFactory$;
import scala.runtime.BoxesRunTime;

import views.html.helper.FieldConstructor;
import views.html.helper.FieldConstructor$;
import views.html.helper.form$;

/**Groups page*/
@PropertiesEnhancer.RewrittenAccessor
public final class AccessGroupsTemplate extends BaseScalaTemplate<Html, Format<Html>> implements Template5 {
    /**
     * Only the constructor assigns this field, and readResolve returns it, so deserialization does
     * not leave a second live instance.
     */
    public static AccessGroupsTemplate INSTANCE;

    static {
        // the constructor registers the singleton
        new AccessGroupsTemplate();
    }

    public Html apply(final Form<AccessGroup> accessGroupForm, final List<AccessGroup> allGroups, final Boolean floatingUploaded, final Boolean managedUploaded, final Map<Product, Set<LicenseType>> activeLicensesMap) {
        // Example: with three groups of which two are active, the heading reads "2 Active", the
        // full header row is used because 2 > 0, and two rows are rendered. With none active, the
        // heading reads "0 Active", the header is one empty cell and tbody stays empty.
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{format().raw("\n\n"),
                format().raw("\n"), format().raw("\n\n"),
                _display_(views.html.navigation.Layout.INSTANCE.index(PageLabels.ACCESS_GROUPS, Predef$.MODULE$.wrapRefArray(new String[]{"tokens"}),
                _display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{format().raw("\n  "),
                format()
                .raw("<p class=\"main-description\">\n    User groups give an easy and flexible way to manage user access.\n    Distribute group URL to developers and they are ready to start.</p>\n  <div class=\"row\">\n    <div class=\"span10 boxed with-table\">\n      <div class=\"boxed-header\">\n        <h3>"),
                _display_(BoxesRunTime.boxToInteger(((SeqLike) JavaConversions$.MODULE$.asScalaBuffer(allGroups)
                .filter(new ActiveGroupCountFilter())).size())), format().raw(" "),
                format().raw("Active</h3>\n      </div>\n      <table class=\"table table-striped\">\n        "),
                _display_(((SeqLike) JavaConversions$.MODULE$.asScalaBuffer(allGroups).filter(new ActiveGroupExistsFilter())).size() > 0
                ? _display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{format()
                .raw("\n          "),
                format()
                .raw("<thead>\n            <tr class=\"two-rows\">\n              <th class=\"middle\">Name<br/> <span class=\"second-row\">URL</span></th>\n              <th class=\"middle\">Product</th>\n              <th class=\"middle\">License Type</th>\n              <th class=\"middle\">Date Created</th>\n              <th class=\"middle\">Total Users<br/>\n                  <span class=\"second-row\">IP filter</span></th>\n              <th class=\"actions middle\">Actions</th>\n            </tr>\n          </thead>\n        ")})),
                ManifestFactory$.MODULE$.classType(Html.class))
                : _display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{format()
                .raw("\n          "), format().raw("<thead><tr><th></th></tr></thead>\n        ")})),
                ManifestFactory$.MODULE$.classType(Html.class))), format().raw("\n        "),
                format().raw("<tbody>\n          "),
                _display_(((TraversableLike) ((IterableLike) JavaConversions$.MODULE$.asScalaBuffer(allGroups)
                .filter(new ActiveGroupRowFilter())).zipWithIndex(Buffer$.MODULE$.canBuildFrom()))
                .map(new AccessGroupRow(), Buffer$.MODULE$.canBuildFrom()), ManifestFactory$.MODULE$.classType(Html.class)),
                format().raw("\n        "),
                format()
                .raw("</tbody>\n      </table>\n\n    </div>\n  </div>\n\n\n  <div class=\"row\">\n    <div class=\"span10 boxed\">\n      <div class=\"boxed-header\">\n        <h3>Add Group</h3>\n      </div>\n      "),
                _display_(form$.MODULE$.apply(routes.AccessTokens.create(),
                Predef$.MODULE$.wrapRefArray(new Tuple2[]{Predef.ArrowAssoc$.MODULE$.$minus$greater$extension(Predef$.MODULE$.any2ArrowAssoc(Symbol$.MODULE$.apply("class")),
                "form-inline add-group")}), new AddGroupForm(accessGroupForm, floatingUploaded, managedUploaded, activeLicensesMap))), format().raw("\n    "),
                format().raw("</div>\n  </div>\n  "), _display_(views.html.modals.GroupModals.INSTANCE.apply()), format().raw("\n")})),
                ManifestFactory$.MODULE$.classType(Html.class))))})), ManifestFactory$.MODULE$.classType(Html.class));
    }

    /**
     * Typed entry that only forwards to apply with the same arguments in the same order.
     */
    public Html render(final Form<AccessGroup> accessGroupForm, final List<AccessGroup> allGroups, final Boolean floatingUploaded, final Boolean managedUploaded, final Map<Product, Set<LicenseType>> activeLicensesMap) {
        return apply(accessGroupForm, allGroups, floatingUploaded, managedUploaded, activeLicensesMap);
    }

    /**
     * Returns a new AccessGroupsFunction on each call, typed as a five-argument function that
     * returns Html.
     */
    public Function5<Form<AccessGroup>, List<AccessGroup>, Boolean, Boolean, Map<Product, Set<LicenseType>>, Html> f() {
        return new AccessGroupsFunction();
    }

    public AccessGroupsTemplate ref() {
        return this;
    }

    /** Keeps the singleton when deserialized. */
    private Object readResolve() {
        return INSTANCE;
    }

    /**
     * Untyped Template5 entry. Each argument is cast, so a value of the wrong type throws
     * ClassCastException before rendering starts.
     */
    @Override
    public Object render(Object accessGroupForm, Object allGroups, Object floatingUploaded, Object managedUploaded, Object activeLicensesMap) {
        return render((Form) accessGroupForm, (List) allGroups, (Boolean) floatingUploaded, (Boolean) managedUploaded, (Map) activeLicensesMap);
    }

    /** Users page URL filtered by product and group. */
    public final Html userUrl(final Product product, final Long groupId) {
        // Builds, for example, "<users list URL>?product=NAME&groupId=7". product.name() is
        // HTML-escaped but not URL-encoded, and a null product throws NullPointerException.
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{_display_(routes.RebelUsers.list(""),
                ManifestFactory$.MODULE$.classType(Html.class)), format().raw("?product="), _display_(product.name()),
                format().raw("&groupId="), _display_(groupId, ManifestFactory$.MODULE$.classType(Html.class))})),
                ManifestFactory$.MODULE$.classType(Html.class));
    }

    public final FieldConstructor fieldConstructor() {
        // Wraps FieldTemplate's render function as the field constructor for form helpers.
        return FieldConstructor$.MODULE$.apply(views.html.tags.FieldTemplate.INSTANCE.f());
    }

    private AccessGroupsTemplate() {
        // HtmlFormat makes raw and escaped output produce Html. Setting INSTANCE here is what the
        // static block relies on.
        super(HtmlFormat$.MODULE$);
        INSTANCE = this;
    }
}
