package views.html.settings;

import com.talnolio.ls.dto.DatabaseBackupResultDto;

import controllers.routes;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.Predef$;

import views.html.navigation.Layout;

/** Database backup: a button that backs up now and, after one, its result (null before). */
@PropertiesEnhancer.RewrittenAccessor
public final class DatabaseBackupTemplate extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    public static DatabaseBackupTemplate instance;

    static {
        new DatabaseBackupTemplate();
    }

    private DatabaseBackupTemplate() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final DatabaseBackupResultDto result) {
        return instance.apply(result);
    }

    public Html apply(final DatabaseBackupResultDto result) {
        // A null result (no backup run yet) gives a null outcome, which Fields.html leaves out.
        // The backup path is escaped. On failure the page shows no detail.
        Html outcome = result == null ? null
                : result.isSuccess() ? Fields.html(Fields.raw("    <div class=\"alert alert-success\">Backup written to <code>"), result.getBackupFileAbsolutePath(), Fields.raw("</code></div>\n"))
                : Fields.raw("    <div class=\"alert alert-error\">The backup failed. See the server log for details.</div>\n");
        // The form's method comes from the doDatabaseBackup route.
        Html body = Fields.html(Fields.configurationMenu("Backup"),
                Fields.raw("<div class=\"row\">\n  <div class=\"span8 boxed\">\n    <div class=\"boxed-header\"><h3>Database Backup</h3></div>\n"),
                outcome,
                Fields.raw("    <p>Writes a copy of the License Server database to the backup folder of the data directory.</p>\n"),
                Fields.formStart(routes.SettingsController.doDatabaseBackup(), "form-inline"),
                Fields.raw("      <button type=\"submit\" class=\"btn btn-primary\"><i class=\"icon-download-alt\"></i> Back up now</button>\n    </form>\n  </div>\n</div>\n"));
        return Layout.instance.apply("Configuration", Predef$.MODULE$.wrapRefArray(new String[0]), body);
    }

    @Override
    public Object render(final Object result) {
        return apply((DatabaseBackupResultDto) result);
    }
}
