/*
 * Renders the Help & Support page inside the shared Layout template with the title "Help &
 * Support". The page holds a report-a-problem form plus static sections for documentation, forums
 * and contact details. The form comes from Play's form helper, which posts to
 * routes.Tickets.submit. Its body is a ReportFormBody built from the same form and file list. One
 * shared instance does the rendering, and show, render and the function from toFunction all end in
 * renderPage. fieldConstructor supplies the field wrapper that ReportFormBody's inputs use.
 */
package views.html.ticket;

import controllers.routes;

import java.io.File;
import java.util.List;

import models.Ticket;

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
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;

import views.html.common.FieldConstructorTemplate;
import views.html.navigation.Layout;
import views.html.helper.FieldConstructor;
import views.html.helper.FieldConstructor$;
import views.html.helper.form$;

@PropertiesEnhancer.RewrittenAccessor()
public final class SupportPage extends BaseScalaTemplate<play.twirl.api.Html,Format<play.twirl.api.Html>> implements Template2 {

    /**
     * One shared instance, created by the private constructor and used by ReportFormBody for
     * formatting and field construction.
     */
    public static SupportPage instance = (new SupportPage());

    public Html renderPage(Form<Ticket> form, List<File> files) {
        // Layout receives an empty array of extra strings and the whole section markup as its
        // content. The report form is passed as a Function0 rather than prebuilt HTML, so its body
        // is rendered when the form helper calls it. The empty Tuple2 array adds no extra
        // attributes to the form tag.
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[] {format().raw("\n\n"),format().raw("    \n"),format().raw("\n\n"),_display_(Layout.instance.renderPage("Help & Support", Predef$.MODULE$.wrapRefArray(new String[]{}), _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[] {format().raw("\n\n  "),format().raw("<!--  \'Report a Problem\' section -->\n  \n  <div class=\"row\">\n    <div class=\"span12 boxed\">\n      <div class=\"boxed-header\">\n        <h3>Report a problem</h3>\n      </div>\n      <div class=\"row\">\n        "),_display_(form$.MODULE$.apply(routes.Tickets.submit(), Predef$.MODULE$.wrapRefArray(new Tuple2[]{}), (scala.Function0) new ReportFormBody(form,files))),format().raw("\n      "),format().raw("</div>\n    </div>\n  </div>\n  \n  \n  <!--  \'Documentation & Help\' section -->\n  \n  <div class=\"row\">\n    <div style=\"min-height: 120px;\" class=\"span6 boxed\">\n      <div class=\"boxed-header\">\n        <h3>Documentation & Help</h3>\n      </div>\n      <p>License Server documentation & help are available on the\n      Examplesoft website.<br/>&nbsp;</p>\n      <a href=\"http://manuals.examplesoft.example/license-server\" target=\"_blank\" class=\"bold\">Visit License Server documentation</a>\n    </div>\n    <div style=\"min-height: 120px;\" class=\"span6 boxed\">\n      <div class=\"boxed-header\">\n        <h3>License Server Forums</h3>\n      </div>\n      <p>More help & support is available from community members in the JRebel & License Server forums.</p>\n      \n      <a href=\"http://examplesoft.example/forums/forum/license-server/\" target=\"_blank\" class=\"bold\">Visit the License Server forums</a>\n    </div>\n  </div>\n  \n  \n  <div class=\"row\">\n    <div class=\"span12 boxed\">\n      <div class=\"boxed-header\">\n        <h3>Contact us</h3>\n      </div>\n      \n      <ul class=\"horizontal\">\n        <li>\n          <p>Technical support – <a href=\"mailto:support@examplesoft.example\">support@examplesoft.example</a></p>\n          <p>Sales support or billing inquiries – <a href=\"mailto:sales@examplesoft.example\">sales@examplesoft.example</a></p>\n          <p>Accounts payable – <a href=\"mailto:accounting@examplesoft.example\">accounting@examplesoft.example</a></p>\n        </li>\n        \n        <li class=\"address active boston\" city=\"boston\">\n          <p><strong><span>Sales &amp; Marketing</span></strong></p>\n          <p>1 Example St., 3rd fl<br>Boston, MA<br>00000, USA<br>Phone: 1(555)010-0100</p>\n        </li>\n    \n        <li class=\"address tallinn\" city=\"tallinn\">\n          <p><strong><span>Product development &amp; support</span></strong></p>\n          <p>Example 1, 3rd fl<br>00000 Tallinn<br>Estonia</p>\n        </li>\n        \n        <li class=\"address tartu\" city=\"tartu\">\n          <p><strong><span>Product development &amp; support</span></strong></p>\n          <p>Example 2, 4th fl<br>00000 Tartu<br>Estonia</p>\n        </li>\n      \n      </ul>\n    </div>\n  </div>\n")})),ManifestFactory$.MODULE$.classType(Html.class))))})),ManifestFactory$.MODULE$.classType(Html.class));
    }

    public Html show(Form<Ticket> form, List<File> files) {
        return renderPage(form, files);
    }

    /**
     * Returns a new adapter each call. It still renders through the shared instance.
     */
    public Function2<Form<Ticket>, List<File>, Html> toFunction() {
        return new SupportPageFunction();
    }

    public SupportPage self() {
        return this;
    }

    private Object getInstance() {
        return instance;
    }

    /**
     * Untyped Template2 entry point. The casts throw ClassCastException if the arguments are not a
     * Form and a List. The casts are unchecked, so wrong element types show up only later.
     */
    @Override
    public Object render(Object form, Object files) {
        return show((Form) form, (List) files);
    }

    /**
     * Builds a new FieldConstructor on each call, wrapping FieldConstructorTemplate's render
     * function. This controls how helper inputs in ReportFormBody are framed.
     */
    public final FieldConstructor fieldConstructor() {
        return FieldConstructor$.MODULE$.apply(FieldConstructorTemplate.instance.toFunction());
    }

    private SupportPage() {
        super(HtmlFormat$.MODULE$);
        // Writes the static field through the instance. The constructor runs only from the static
        // initializer, so the field keeps pointing at that object.
        this.instance = this;
    }
}
