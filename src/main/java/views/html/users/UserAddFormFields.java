/*
 * Renders the inner fields of the add-user form as a zero-argument function, which UserAddPage
 * passes to Play's form helper as the form body. render reads userForm and lays out, in order, the
 * form's errors, then the email, password, confirmPassword and role fields, then the Save and
 * Cancel controls. It takes format(), _display_ and fieldConstructor() from UserAddPage.instance,
 * so every field is wrapped by the same horizontal field constructor the page uses.
 */
package views.html.users;

import controllers.routes;

import models.Role;

import play.core.enhancers.PropertiesEnhancer;
import play.core.j.PlayMagicForJava$;
import play.data.Form;
import play.twirl.api.Html;

import scala.Predef;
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
public final class UserAddFormFields extends AbstractFunction0 implements Serializable {
    public static final long serialVersionUID = 0L;
    /**
     * Read only by field name; each name used in render picks out that key's current value and
     * errors.
     */
    private final Form userForm;

    public final Html render() {
        UserAddPage page = UserAddPage.instance;
        // The Symbol-keyed pairs follow Play's helper convention: names starting with an
        // underscore configure the helper, so _default adds a first option labelled -- Select Role
        // -- to the select. Placeholder, autocomplete and required become HTML attributes. Role
        // options come from Role.find.all() on each render, which is converted to a Scala buffer,
        // mapped through UserAddRoleOption and turned back into a Java list for options. The two
        // password inputs pass no attribute pairs and take their markup from UserAddPasswordInput
        // and UserAddConfirmPasswordInput instead.
        Seq _children = Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{page.format().raw("\n        \n        "),
                page._display_(FormErrors.instance.apply(this.userForm)), page.format().raw("\n    \n        "), page._display_(inputText$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(userForm.apply("email")), Predef$.MODULE$.wrapRefArray(new Tuple2[]{Predef.ArrowAssoc$.MODULE$.$minus$greater$extension(Predef$.MODULE$.any2ArrowAssoc(Symbol$.MODULE$.apply("placeholder")), "Email"), Predef.ArrowAssoc$.MODULE$.$minus$greater$extension(Predef$.MODULE$.any2ArrowAssoc(Symbol$.MODULE$.apply("autocomplete")), "off"), Predef.ArrowAssoc$.MODULE$.$minus$greater$extension(Predef$.MODULE$.any2ArrowAssoc(Symbol$.MODULE$.apply("required")), "true")}), page.fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang())), page.format().raw("\n        "), page._display_(input$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(userForm.apply("password")), Predef$.MODULE$.wrapRefArray(new Tuple2[0]), new UserAddPasswordInput(this), page.fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang())), page.format().raw("\n        "),page._display_(input$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(userForm.apply("confirmPassword")), Predef$.MODULE$.wrapRefArray(new Tuple2[0]), new UserAddConfirmPasswordInput(this), page.fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang())), page.format().raw("\n        "),page._display_(select$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(userForm.apply("role")), options$.MODULE$.apply(JavaConversions$.MODULE$.bufferAsJavaList((Buffer)((scala.collection.TraversableLike) JavaConversions$.MODULE$.asScalaBuffer(Role.find.all())).map(new UserAddRoleOption(this), Buffer$.MODULE$.canBuildFrom()))), Predef$.MODULE$.wrapRefArray(new Tuple2[]{Predef.ArrowAssoc$.MODULE$.$minus$greater$extension(Predef$.MODULE$.any2ArrowAssoc(Symbol$.MODULE$.apply("_default")), "-- Select Role --"), Predef.ArrowAssoc$.MODULE$.$minus$greater$extension(Predef$.MODULE$.any2ArrowAssoc(Symbol$.MODULE$.apply("required")), "true")}), page.fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang())), page.format().raw("\n        \n        \n        "), page.format().raw("<button type=\"submit\" class=\"btn btn-primary\">Save</button>\n        <a href=\""),page._display_(routes.LicenseServerUsers.list(), ManifestFactory$.MODULE$.classType(Html.class)), page.format().raw("\" class=\"btn\">Cancel</a>\n      ")}));
        return page._display_(_children, ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public final Object apply() {
        // This is the Function0 entry point the form helper invokes to get the body; it delegates
        // to render.
        return render();
    }

    public UserAddFormFields(final Form userForm) {
        super();
        this.userForm = userForm;
    }
}
