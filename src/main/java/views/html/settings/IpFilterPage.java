/*
 * Renders the dialog for limiting an access group to an IP address range, as a single template
 * object with one shared instance. The markup is a POST form aimed at the saveSubnetMask route for
 * the group's id. It carries the id and name as hidden fields, a checkbox and a mask text field
 * whose state follows hasSubnetMask, and one row per access token. The entry points render, show
 * and the function from toFunction all end in renderPage, so markup changes belong there only.
 */
package views.html.settings;

import controllers.routes;

import models.AccessGroup;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.Function1;
import scala.Predef$;
import scala.collection.JavaConversions$;
import scala.collection.Seq$;
import scala.collection.mutable.Buffer$;
import scala.reflect.ManifestFactory$;
import scala.runtime.BoxedUnit;

@PropertiesEnhancer.RewrittenAccessor()
public final class IpFilterPage extends BaseScalaTemplate<Html,Format<Html>> implements Template1 {

    /**
     * Holds the one instance built by the private constructor. Every entry point reaches the
     * template through this field.
     */
    public static IpFilterPage instance = (new IpFilterPage());

    public Html renderPage(AccessGroup g) {
        // The output is a sequence of raw HTML pieces and values joined by _display_. Values such
        // as the name and mask pass through _display_, which under Twirl's HtmlFormat escapes
        // plain strings. Long2long unboxes the id for the route, so the group needs a non-null id.
        // hasSubnetMask is read twice. When true, the checkbox is checked and the field is
        // enabled. When false, BoxedUnit.UNIT adds nothing and the field gets disabled, so the
        // browser leaves it out of the submission. Tokens are paired with their indexes, for
        // example three tokens give (t,0),(t,1),(t,2), then filtered by TokenRowFilter and drawn
        // by TokenRow.
        return _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[] {format().raw("\n\n"),format().raw("<div>\n  <h1>IP address filtering<button class=\"close submitOnClose\">×</button></h1>\n  <div class=\"content\" style=\"width: 300px;\">\n    <form method=\"POST\" class=\"form-inline\" action=\""),_display_(routes.AccessTokens.saveSubnetMask(Predef$.MODULE$.Long2long(g.getId())),ManifestFactory$.MODULE$.classType(Html.class)),format().raw("\" id=\"IPAddressFilteringForm\">\n      <input type=\"hidden\" name=\"id\" value=\""),_display_(g.getId(),ManifestFactory$.MODULE$.classType(Html.class)),format().raw("\" />\n      <input type=\"hidden\" name=\"name\" value=\""),_display_(g.getName()),format().raw("\" />\n      <div class=\"control-group\">\n        <label class=\"checkbox\">\n          <input type=\"checkbox\" class=\"restrict-subnet\" "),_display_(g.hasSubnetMask() ? _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[] {format().raw("checked=\"checked\"")})),ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT,ManifestFactory$.MODULE$.classType(Html.class)),format().raw(">\n          Restrict to users within this IP address range:\n        </label>\n        <br/>\n        <input type=\"text\" name=\"subnetMask\" class=\"input-medium\" value=\""),_display_(g.getSubnetMask()),format().raw("\"\n          required=\"true\"\n          "),_display_(g.hasSubnetMask() ? BoxedUnit.UNIT : _display_(Seq$.MODULE$.apply(Predef$.MODULE$.<Object>genericWrapArray(new Object[] {format().raw("disabled=\"disabled\"")})),ManifestFactory$.MODULE$.classType(Html.class)),ManifestFactory$.MODULE$.classType(Html.class)),format().raw(">\n        <span class=\"help-inline\"> Ex. 192.168.1.1/18</span>\n        <div class=\"alert alert-error hide\" name=\"subnetMask-error\" style=\"margin-top:10px\"></div>\n      </div>\n      "),_display_(((scala.collection.TraversableLike) ((scala.collection.IterableLike) JavaConversions$.MODULE$.asScalaBuffer(g.getTokens())).zipWithIndex(Buffer$.MODULE$.canBuildFrom())).withFilter(new TokenRowFilter()).map(new TokenRow(g), Buffer$.MODULE$.canBuildFrom()),ManifestFactory$.MODULE$.classType(Html.class)),format().raw("\n      "),format().raw("<div class=\"actions\" align=\"right\"><button class=\"btn btn-primary\" onclick=\"$(document).click();\">Save</button></div>\n    </form>\n  </div>\n</div>\n")})),ManifestFactory$.MODULE$.classType(Html.class));
    }

    public Html show(AccessGroup g) {
        return renderPage(g);
    }

    public Function1<AccessGroup, Html> toFunction() {
        return new IpFilterPageFunction();
    }

    public IpFilterPage self() {
        return this;
    }

    private Object getInstance() {
        return instance;
    }

    /**
     * Untyped entry point for Template1 callers. An argument that is not an AccessGroup throws
     * ClassCastException at the cast.
     */
    @Override
    public Object render(Object group) {
        return show((AccessGroup) group);
    }

    private IpFilterPage() {
        super(HtmlFormat$.MODULE$);
        // This writes the static field through the instance. Because the constructor is private
        // and runs only from the static initializer, the field stays on that same object.
        this.instance = this;
    }
}
