/*
 * Zero-argument function that builds the body of the email-sending form. It borrows output helpers
 * from SendEmailDialog's shared instance. Its output holds an error placeholder, a hidden token
 * field, a multi-address email field and a read-only message text. The text keeps the [[token2]],
 * [[token]] and [[adminEmail]] markers literally, so the values must be filled in after rendering.
 * Two settings flags shape the result: one hides the text area, and the other chooses between a
 * Send button and a notice that links to the mail settings page. Calling apply yields the same
 * HTML as renderBody.
 */
package views.html.settings;

import controllers.routes;

import models.Setting;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Predef$;
import scala.Serializable;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction0;
import scala.runtime.BoxedUnit;

@PropertiesEnhancer.RewrittenAccessor()
public final class SendEmailForm extends AbstractFunction0<Object> implements Serializable {

    /**
     * Fixed to zero, so serialized instances match as long as the class shape stays the same.
     */
    public static final long serialVersionUID = 0;

    public final Html renderBody() {
        // The ternaries read the settings on every render, so changes show up without rebuilding
        // the object. When isUseZTMailService is true, a display:none style hides the text area.
        // When false, BoxedUnit.UNIT adds nothing. When isMailServiceConfigured is true, a submit
        // button with a preloader image appears. Otherwise a red notice links to
        // routes.SettingsController.mailSettings, and the form has no submit button at all.
        return SendEmailDialog.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[] {SendEmailDialog.instance.format().raw("\n  "),SendEmailDialog.instance.format().raw("<div class=\"alert alert-error hide\"></div>\n  <input type=\"hidden\" name=\"token\" value=\"[[token2]]\"/>\n  <input type=\"email\" name=\"email\" placeholder=\"Enter recipient(s) email address...\" class=\"span4\" required multiple/>\n  <textarea name=\"content\" class=\"span4\" rows=\"6\" required readonly=\"readonly\" "),SendEmailDialog.instance._display_(Predef$.MODULE$.Boolean2boolean(Setting.isUseZTMailService()) ? SendEmailDialog.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[] {SendEmailDialog.instance.format().raw("style=\"display:none\"")})),ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT,ManifestFactory$.MODULE$.classType(Html.class)),SendEmailDialog.instance.format().raw(">Hi!\n\nYour activation Group URL is: [[token]].\n\nPlease activate your product using this token. Do not share this token with other users.\n\nThis email has been delivered from a send-only address. Please do not reply to this message. If you have any questions, please contact your License Server administrator at [[adminEmail]].\n\nWith regards,\nYour Examplesoft License Server.\n  </textarea>\n  "),SendEmailDialog.instance._display_(Predef$.MODULE$.Boolean2boolean(Setting.isMailServiceConfigured())
  ? SendEmailDialog.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[] {SendEmailDialog.instance.format().raw("\n    "),SendEmailDialog.instance.format().raw("<button class=\"btn btn-primary\" type=\"submit\"><img src=\""),SendEmailDialog.instance._display_(routes.Assets.at("images/preloader-white.gif"),ManifestFactory$.MODULE$.classType(Html.class)),SendEmailDialog.instance.format().raw("\" class=\"preloader\" /> Send</button>\n  ")})),ManifestFactory$.MODULE$.classType(Html.class))
  : SendEmailDialog.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[] {SendEmailDialog.instance.format().raw("\n    "),SendEmailDialog.instance.format().raw("<span class=\"red\">Mail Service not configured. Please head over to the \n    <a href=\'"),SendEmailDialog.instance._display_(routes.SettingsController.mailSettings(),ManifestFactory$.MODULE$.classType(Html.class)),SendEmailDialog.instance.format().raw("\'>configuration page</a> for setup.</span> \n  ")})),ManifestFactory$.MODULE$.classType(Html.class))),SendEmailDialog.instance.format().raw("\n")})),ManifestFactory$.MODULE$.classType(Html.class));
    }

    /**
     * Gives a Function0-style entry point, so the template can be passed wherever a body thunk is
     * expected.
     */
    @Override
    public final Object apply() {
        return renderBody();
    }
}
