package controllers;

import com.fasterxml.jackson.databind.node.ObjectNode;

import play.libs.Json;
import play.mvc.Result;

/**
 * Base controller of the JSON endpoints.
 */
public class JsonController extends BaseController {

  public static Result error(int status, String message) {
    return error(status, message, null);
  }

  /**
   * The body is {"error": message}, with "detail" added only when detail is non-null.
   */
  public static Result error(int status, String message, String detail) {
    ObjectNode json = Json.newObject();
    json.put("error", message);
    if (detail != null) {
      json.put("detail", detail);
    }
    return status(status, json);
  }
}
