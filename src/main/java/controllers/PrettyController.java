package controllers;

import com.fasterxml.jackson.databind.JsonNode;

import play.libs.Json;
import play.mvc.Controller;
import play.mvc.Result;

/**
 * Base controller of the pages; answers JSON text pretty-printed.
 */
public class PrettyController extends Controller {

  public static Result json(String json) {
    // Null input gives an empty body that is still typed application/json; invalid JSON throws
    // from Json.parse.
    JsonNode node = json == null ? null : Json.parse(json);
    return ok(node == null ? "" : Json.stringify(node)).as("application/json");
  }
}
