/*
 * Renders the body of the edit-user form as a zero-argument function that UserEditPage passes to
 * Play's form helper. render writes the form's errors, hidden id and email inputs taken from the
 * user entity, a disabled email field, the password, confirmPassword and role fields, then the
 * Save and Cancel controls. Field values and errors come from userForm, the hidden inputs come
 * from user, and the layout helpers come from UserEditPage.instance.
 */
package views.html.users;

import controllers.routes;

import models.LicenseServerUser;
import models.Role;

import play.core.enhancers.PropertiesEnhancer;
import play.core.j.PlayMagicForJava$;
import play.data.Form;
import play.twirl.api.Html;

import scala.Predef$;
import scala.Serializable;
import scala.Symbol$;
import scala.Tuple2;
import scala.collection.JavaConversions$;
import scala.collection.Seq;
import scala.collection.Seq$;
import scala.collection.mutable.Buffer;
import scala.collection.mutable.Buffer$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction0;

import views.html.common.FormErrors;
import views.html.helper.input$;
import views.html.helper.inputText$;
import views.html.helper.options$;
import views.html.helper.select$;

@PropertiesEnhancer.RewrittenAccessor
public final class UserEditFormFields extends AbstractFunction0 implements Serializable {
    public static final long serialVersionUID = 0L;
    private final Form userForm;
    /**
     * This is the entity being edited. Its id and email are written straight into hidden inputs,
     * whatever the form holds.
     */
    private final LicenseServerUser user;

    public final Html render() {
        UserEditPage page = UserEditPage.instance;
        // The visible email field is disabled, and browsers do not submit disabled controls, so
        // the hidden email input carries the address back with the form; the hidden id carries
        // user.id the same way. Unlike the add form, the role select passes no attribute pairs, so
        // it gets no _default empty option. Roles are fetched with Role.find.all() on every render
        // and mapped through UserEditRoleOption. The password fields take their markup from
        // UserEditPasswordInput and UserEditConfirmPasswordInput.
        Seq _children = Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{page.format().raw("\n  \n        "),
                page._display_(FormErrors.instance.apply(this.userForm)),
                page.format().raw("\n\n        "), page.format().raw("<input type=\"hidden\" name=\"id\" value=\""),
                page._display_(this.user.id, ManifestFactory$.MODULE$.classType(Html.class)),
                page.format().raw("\" />\n        <input type=\"hidden\" name=\"email\" value=\""),
                page._display_(this.user.getEmail()),
                page.format().raw("\" />\n        \n        "), page._display_(inputText$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(this.userForm.apply("email")), Predef$.MODULE$.wrapRefArray(new Tuple2[]{new Tuple2(Symbol$.MODULE$.apply("disabled"), "disabled")}), page.fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang())),
                page.format().raw("\n        \n        "),
                page._display_(input$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(this.userForm.apply("password")), Predef$.MODULE$.wrapRefArray(new Tuple2[0]), new UserEditPasswordInput(this), page.fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang())),
                page.format().raw("\n        "),
                page._display_(input$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(this.userForm.apply("confirmPassword")), Predef$.MODULE$.wrapRefArray(new Tuple2[0]), new UserEditConfirmPasswordInput(this), page.fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang())),
                page.format().raw("\n        "),
                page._display_(select$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(this.userForm.apply("role")), options$.MODULE$.apply(JavaConversions$.MODULE$.bufferAsJavaList((Buffer)((scala.collection.TraversableLike) JavaConversions$.MODULE$.asScalaBuffer(Role.find.all())).map(new UserEditRoleOption(this), Buffer$.MODULE$.canBuildFrom()))), Predef$.MODULE$.wrapRefArray(new Tuple2[0]), page.fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang())),
                page.format().raw("\n\n        "),page.format().raw("<button type=\"submit\" class=\"btn btn-primary\">Save</button>\n        <a href=\""),
                page._display_(routes.LicenseServerUsers.list(), ManifestFactory$.MODULE$.classType(Html.class)), page.format().raw("\" class=\"btn\">Cancel</a>\n      ")}));
        return page._display_(_children, ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public final Object apply() {
        return render();
    }

    public UserEditFormFields(final Form userForm, final LicenseServerUser user) {
        super();
        this.userForm = userForm;
        this.user = user;
    }
}
