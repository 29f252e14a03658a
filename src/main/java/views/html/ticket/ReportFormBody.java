/*
 * Zero-argument function that builds the body of the problem-report form. SupportPage passes it to
 * Play's form helper, which calls apply to fill the form element. The form and file list given to
 * the constructor are the only inputs. Output goes through SupportPage's shared instance, both for
 * the HTML helpers and for the field constructor used by the input helpers. The body shows the
 * form's errors, a reply-to email input, a ten-row message area, two submit buttons and one row
 * per attached file.
 */
package views.html.ticket;

import java.util.List;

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
import scala.collection.Seq$;
import scala.collection.TraversableLike;
import scala.collection.mutable.Buffer$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction0;
import scala.runtime.BoxesRunTime;

import views.html.common.FormErrors;
import views.html.helper.inputText$;
import views.html.helper.textarea$;

@PropertiesEnhancer.RewrittenAccessor()
public final class ReportFormBody extends AbstractFunction0<Object> implements Serializable {

    /**
     * Fixed to zero, so serialized instances match while the class shape is unchanged.
     */
    public static final long serialVersionUID = 0;

    /**
     * Bound ticket form. The email and message fields are read from it, and its errors are listed
     * at the top of the body.
     */
    public final Form form;

    /**
     * Attachment list. Each element becomes one row, and an empty list yields no rows.
     */
    private final List files;

    public final Html renderBody() {
        // The symbol-to-value pairs become HTML attributes of each input. Play's helper treats
        // underscore keys such as _label as options instead, here the visible label "Message".
        // rows is boxed because the pairs hold Objects. The two submit buttons are named send and
        // download, so the server can tell which one was pressed. Files are paired with zero-based
        // indexes, for example two files give (f,0) and (f,1). Each pair goes to AttachedFileRow,
        // which is given this object.
        return SupportPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[] {SupportPage.instance.format().raw("\n          "),SupportPage.instance.format().raw("<div class=\"span6\">\n            "),SupportPage.instance._display_(FormErrors.instance.renderPage(form)),SupportPage.instance.format().raw("\n  \n            "),SupportPage.instance._display_(inputText$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(form.apply("email")), Predef$.MODULE$.wrapRefArray(new Tuple2[]{Predef.ArrowAssoc$.MODULE$.$minus$greater$extension(Predef$.MODULE$.any2ArrowAssoc(Symbol$.MODULE$.apply("class")), "input-xxlarge"),Predef.ArrowAssoc$.MODULE$.$minus$greater$extension(Predef$.MODULE$.any2ArrowAssoc(Symbol$.MODULE$.apply("placeholder")), "Reply-to e-mail address")}), SupportPage.instance.fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang())),SupportPage.instance.format().raw("\n            "),SupportPage.instance._display_(textarea$.MODULE$.apply(PlayMagicForJava$.MODULE$.javaFieldtoScalaField(form.apply("message")), Predef$.MODULE$.wrapRefArray(new Tuple2[]{Predef.ArrowAssoc$.MODULE$.$minus$greater$extension(Predef$.MODULE$.any2ArrowAssoc(Symbol$.MODULE$.apply("class")), "input-xxlarge"),Predef.ArrowAssoc$.MODULE$.$minus$greater$extension(Predef$.MODULE$.any2ArrowAssoc(Symbol$.MODULE$.apply("_label")), "Message"),Predef.ArrowAssoc$.MODULE$.$minus$greater$extension(Predef$.MODULE$.any2ArrowAssoc(Symbol$.MODULE$.apply("rows")), BoxesRunTime.boxToInteger(10))}), SupportPage.instance.fieldConstructor(), PlayMagicForJava$.MODULE$.implicitJavaLang())),SupportPage.instance.format().raw("\n            "),SupportPage.instance.format().raw("<div class=\"pull-right\" style=\"margin-right: 25px;\">\n              <button type=\"submit\" name=\"send\" class=\"btn btn-primary\">Report a problem</button>\n            </div>\n            <div class=\"control-group\">\n              <div class=\"controls\">\n              "),SupportPage.instance._display_(((TraversableLike)JavaConversions$.MODULE$.asScalaBuffer(files).zipWithIndex(Buffer$.MODULE$.canBuildFrom())).map(new AttachedFileRow(this), Buffer$.MODULE$.canBuildFrom()),ManifestFactory$.MODULE$.classType(Html.class)),SupportPage.instance.format().raw("\n              "),SupportPage.instance.format().raw("</div>\n            </div>\n          </div>\n          <div class=\"span5\">\n            <p>Please let us know of any technical difficulties or suggestions. On this page you can automatically assemble and send necessary files to analyze the issue. If you don\'t have an internet connection, download the ZIP archive here and email it to us at <a href=\"mailto:support@examplesoft.example\">support@examplesoft.example</a>.</p>\n            <p><button id=\"ticket-download\" type=\"submit\" name=\"download\" class=\"act act-primary\"><i class=\"icon-download-alt\"></i> Download support package</button></p>\n          </div>\n        ")})),ManifestFactory$.MODULE$.classType(Html.class));
    }

    /**
     * Called by the form helper to produce the markup placed inside the form tag.
     */
    @Override
    public final Object apply() {
        return renderBody();
    }

    /**
     * Keeps both arguments for later. Nothing is rendered until apply runs.
     */
    public ReportFormBody(Form form, List files) {
        super();
        this.form = form;
        this.files = files;
    }
}
