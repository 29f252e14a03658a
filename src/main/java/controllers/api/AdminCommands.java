/*
 * Exposes one authenticated REST action that records its own use, runs a database backup, and
 * returns the backup's result serialized as JSON.
 */
package controllers.api;

import com.talnolio.ls.service.DatabaseBackup;

import play.libs.Json;
import play.mvc.Result;
import play.mvc.With;

/**
 * administrative REST API commands
 *
 */
@With(ApiAuthentication.class)
public class AdminCommands extends DeprecatedRestController {

    public static Result backupDatabase() {
        recordRestApiUsage("/api/admin/backup-database");
        return ok(Json.toJson(new DatabaseBackup().backup()));
    }
}
