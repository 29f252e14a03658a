/*
 * Exposes diagnostic endpoints: the server status, the payloads built by the identify and
 * statistics jobs' transmit methods sent back as JSON, a single stored Statistics record looked up
 * by id, and the current product version.
 */
package controllers;

import com.fasterxml.jackson.databind.JsonNode;
import com.talnolio.ls.jobs.IdentifyJob;
import com.talnolio.ls.jobs.ServerStatusService;
import com.talnolio.ls.jobs.StatisticsReporterJob;
import com.talnolio.ls.license.ProductVersion;

import models.Statistics;

import play.core.enhancers.PropertiesEnhancer;
import play.libs.Json;
import play.mvc.Result;

@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
public class D3v3l0pment extends PrettyController {

  public static Result serverStatus() {
    return ok(ServerStatusService.getInstance().getStatus());
  }

  public static Result identify() {
    return json(IdentifyJob.getInstance().transmit());
  }

  public static Result statistics() {
    return json(StatisticsReporterJob.getInstance().transmit());
  }

  public static Result redeploy(Long id) {
    // An unknown id answers with a 404 text; otherwise the entity is serialized with Json.toJson.
    Statistics statistics = Statistics.find.byId(id);
    if (statistics == null) {
      return notFound("Statistics not found.");
    }
    JsonNode json = Json.toJson(statistics);
    return ok(json);
  }

  public static Result version() {
    return ok(ProductVersion.getCurrentVersion());
  }
}
