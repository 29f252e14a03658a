package views.html.ticket;

import controllers.routes;

import java.io.File;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.MatchError;
import scala.Predef$;
import scala.Serializable;
import scala.Tuple2;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxesRunTime;

/**
 * One log file of the report form: checkbox files[i] (ticked when the form holds files[i]) and a
 * link that opens the file.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class AttachedFileRow extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;
    private final ReportFormBody outer;

    /**
     * Renders one (file, index) pair. The index becomes the field name files[i], so it must be the
     * file's position in the list the form posts back. A null pair throws MatchError, as an
     * unmatched pattern would.
     */
    public final Html renderRow(final Tuple2<File, Object> indexedFile) {
        if (indexedFile == null) {
            throw new MatchError(indexedFile);
        }
        String name = indexedFile._1().getName();
        String field = "files[" + BoxesRunTime.unboxToInt(indexedFile._2()) + "]";
        // The box is ticked when the form holds any value for files[i], whatever that value is.
        boolean checked = outer.form.field(field).value() != null;
        SupportPage page = SupportPage.instance;
        // The file name is a plain value passed to _display_, not format().raw, so it is escaped.
        // The field name is concatenated raw, but it holds only fixed text and an int.
        return page._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{
                page.format().raw("\n                <label class=\"checkbox\"><input type=\"checkbox\" name=\"" + field + "\" value=\""), page._display_(name),
                page.format().raw("\"" + (checked ? " checked=\"checked\"" : "") + " /> <a href=\""),
                page._display_(routes.Tickets.serveFile(name), ManifestFactory$.MODULE$.classType(Html.class)),
                page.format().raw("\" target=\"_blank\">"), page._display_(name), page.format().raw("</a></label>")})),
                ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public final Object apply(Object indexedFile) {
        // Anything other than a Tuple2 fails here with ClassCastException.
        return renderRow((Tuple2) indexedFile);
    }

    public AttachedFileRow(final ReportFormBody outer) {
        super();
        this.outer = outer;
    }
}
