/*
 * Renders the full add-user page as a singleton Twirl template. It places an Add User box inside
 * the shared Layout under the USERS label, holding a form that posts to
 * LicenseServerUsers.create() and whose body is a UserAddFormFields built from the given form.
 * renderForm and the untyped render both end in renderPage, and UserAddFormFields calls back into
 * this instance for fieldConstructor() while the body is rendered.
 */
package views.html.users;

import com.talnolio.ls.PageLabels;

import controllers.forms.UserForm;
import controllers.routes;

import play.core.enhancers.PropertiesEnhancer;
import play.data.Form;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.Function1;
import scala.Predef$;
import scala.Tuple2;
import scala.collection.Seq;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;

import views.html.common.B3HorizontalFieldConstructor;
import views.html.helper.FieldConstructor;
import views.html.helper.FieldConstructor$;
import views.html.helper.form$;
import views.html.navigation.Layout;

@PropertiesEnhancer.RewrittenAccessor
public final class UserAddPage extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {
    public static UserAddPage instance;

    static {
        // Created during class initialization, so the first read of UserAddPage.instance,
        // including the one in UserAddFormFields.render, triggers it. The private constructor
        // makes this the only instance.
        instance = new UserAddPage();
    }

    public Html renderPage(final Form<UserForm> userForm) {
        Seq _children = Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{format().raw("\n\n"),
                format().raw("\n"), format().raw("\n\n"),
                _display_(Layout.instance.apply(PageLabels.USERS, Predef$.MODULE$.wrapRefArray(new String[0]),
                        _display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{format().raw("\n  "),
                                format().raw("<div class=\"row\">\n    <div class=\"boxed span5\">\n      <div class=\"boxed-header\">\n        <h3>Add User</h3>\n      </div>\n      "),
                                _display_(form$.MODULE$.apply(routes.LicenseServerUsers.create(),
                                        Predef$.MODULE$.wrapRefArray(new Tuple2[0]), new UserAddFormFields(userForm))), format().raw("\n    "),
                                format().raw("</div>\n  </div>\n")})), ManifestFactory$.MODULE$.classType(Html.class))))}));
        return _display_(_children, ManifestFactory$.MODULE$.classType(Html.class));
    }

    public Html renderForm(final Form<UserForm> userForm) {
        return renderPage(userForm);
    }

    public Function1<Form<UserForm>, Html> pageFunction() {
        return new UserAddPageFunction();
    }

    public UserAddPage self() {
        return this;
    }

    private Object getInstance() {
        return instance;
    }

    /**
     * This is Template1's untyped entry point. Generic types are erased, so the cast checks only
     * the raw Form type.
     */
    @Override
    public Object render(final Object v1) {
        return renderForm((Form<UserForm>)v1);
    }

    /**
     * Builds a new FieldConstructor around B3HorizontalFieldConstructor's template on each call.
     * The field helpers in UserAddFormFields receive it explicitly and use it to wrap each input's
     * markup.
     */
    public final FieldConstructor fieldConstructor() {
        return FieldConstructor$.MODULE$.apply(B3HorizontalFieldConstructor.instance.templateFunction());
    }

    private UserAddPage() {
        // Passing HtmlFormat$ makes format() produce Html and escape non-Html values as HTML.
        super(HtmlFormat$.MODULE$);
    }
}
