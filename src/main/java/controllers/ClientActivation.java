package controllers;

import models.RebelClient;

import play.libs.Json;
import play.mvc.Result;

/**
 * The activation state of an IDE client, by its installation GUID.
 */
public class ClientActivation extends JsonController {

  /**
   * An unknown GUID answers 404 with a JSON error body; the GUID is echoed back as given.
   */
  public static Result getState(String guid) {
    RebelClient client = RebelClient.findByGUID(guid);
    if (client == null) {
      return error(404, "Client not found.");
    }
    return ok(Json.newObject().put("guid", guid).put("state", client.state));
  }
}
