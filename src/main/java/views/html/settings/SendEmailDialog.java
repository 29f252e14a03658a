package views.html.settings;

import controllers.routes;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template0;

import scala.Function0;
import scala.Predef;
import scala.Predef$;
import scala.Symbol$;
import scala.Tuple2;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;

import views.html.helper.form$;

/**
 * Hidden dialog with the "send group URL by e-mail" form; page script fills the [[token]],
 * [[token2]] and [[adminEmail]] placeholders from the clicked button before showing it.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class SendEmailDialog extends BaseScalaTemplate<Html, Format<Html>> implements Template0 {

    public static SendEmailDialog instance;

    static {
        // The constructor publishes the only instance.
        new SendEmailDialog();
    }

    private SendEmailDialog() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    /**
     * Takes no arguments, so one rendering serves every send button on the page.
     */
    public Html apply() {
        // The id sendTokenDialog is the dialog's only handle in this markup, and it starts hidden
        // through the hide class.
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[]{
                format().raw("<div id=\"sendTokenDialog\" class=\"modal hide fade\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\">\n  <div class=\"modal-header\">\n    <button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-hidden=\"true\">&times;</button>\n    <h3>Send Group URL to users</h3>\n  </div>\n  <div class=\"modal-body\">\n  "),
                _display_(form$.MODULE$.apply(routes.AccessTokens.sendToken(),
                        Predef$.MODULE$.wrapRefArray(new Tuple2[]{Predef.ArrowAssoc$.MODULE$.$minus$greater$extension(Predef$.MODULE$.any2ArrowAssoc(Symbol$.MODULE$.apply("class")), "send-token")}),
                        (Function0) new SendEmailForm())),
                format().raw("\n  </div>\n</div>\n")})),
                ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public Object render() {
        return apply();
    }
}
