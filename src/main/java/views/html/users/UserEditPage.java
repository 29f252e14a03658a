/*
 * Renders the full edit-user page as a singleton Twirl template of two arguments: the bound form
 * and the user being edited. It places an Edit user box inside the shared Layout under the USERS
 * label. The box holds a form that posts to LicenseServerUsers.update for the user's id, with a
 * UserEditFormFields body that reads both arguments. renderForm and the untyped render both reach
 * renderPage, and UserEditFormFields calls back into this instance for format(), _display_ and
 * fieldConstructor().
 */
package views.html.users;

import com.talnolio.ls.PageLabels;

import controllers.forms.UserForm;
import controllers.routes;

import models.LicenseServerUser;

import play.core.enhancers.PropertiesEnhancer;
import play.data.Form;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template2;

import scala.Function2;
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
public final class UserEditPage extends BaseScalaTemplate<Html, Format<Html>> implements Template2 {
    public static UserEditPage instance;

    static {
        // Built at class initialization through the private constructor, which gives one shared
        // instance.
        instance = new UserEditPage();
    }

    public Html renderPage(final Form<UserForm> userForm, final LicenseServerUser user) {
        // The update route takes a primitive long, so user.id is unboxed with Long2long. A user
        // whose id is null fails with NullPointerException here, before any markup is returned.
        // For example, a user with id 42 gets a form whose action is the update route for 42.
        Seq _children = Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{format().raw("\n\n"),
                format().raw("\n"), format().raw("\n\n"),
                _display_(Layout.instance.apply(PageLabels.USERS, Predef$.MODULE$.wrapRefArray(new String[0]),
                        _display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{format().raw("\n  "),
                                format().raw("<div class=\"row\">\n    <div class=\"boxed span5\">\n      <div class=\"boxed-header\">\n        <h3>Edit user</h3>\n      </div>\n      "),
                                _display_(form$.MODULE$.apply(routes.LicenseServerUsers.update(Predef$.MODULE$.Long2long(user.id)), Predef$.MODULE$.wrapRefArray(new Tuple2[0]), new UserEditFormFields(userForm, user))), format().raw("\n    "),
                                format().raw("</div>\n  </div>\n")})), ManifestFactory$.MODULE$.classType(Html.class))))}));
        return _display_(_children, ManifestFactory$.MODULE$.classType(Html.class));
    }

    public Html renderForm(final Form<UserForm> userForm, final LicenseServerUser user) {
        return renderPage(userForm, user);
    }

    public Function2<Form<UserForm>, LicenseServerUser, Html> pageFunction() {
        return new UserEditPageFunction();
    }

    public UserEditPage self() {
        return this;
    }

    private Object getInstance() {
        return instance;
    }

    @Override
    public Object render(final Object v1, final Object v2) {
        // This is Template2's entry point. It casts both arguments, so they must arrive in
        // form-then-user order.
        return renderForm((Form<UserForm>)v1, (LicenseServerUser) v2);
    }

    public final FieldConstructor fieldConstructor() {
        return FieldConstructor$.MODULE$.apply(B3HorizontalFieldConstructor.instance.templateFunction());
    }

    private UserEditPage() {
        super(HtmlFormat$.MODULE$);
    }
}
