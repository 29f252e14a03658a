package controllers.api;

import controllers.JsonController;

import models.LicenseServerUser;

import play.libs.F;
import play.mvc.Action;
import play.mvc.Http;
import play.mvc.Result;

/**
 * Lets REST API requests through only with a user's API key, given as the "apiKey" query
 * parameter or the "X-API-Key" header.
 */
public class ApiAuthentication extends Action.Simple {

  @Override
  public F.Promise<Result> call(Http.Context ctx) throws Throwable {
    // The query parameter wins; the header is read only when apiKey is absent from the query.
    String key = ctx.request().getQueryString("apiKey");
    if (key == null) {
      key = ctx.request().getHeader("X-API-Key");
    }
    // Any user whose token equals the key passes; no key or no match answers a 401 JSON error.
    if (key == null || LicenseServerUser.find.where().eq("token", key).findRowCount() == 0) {
      return F.Promise.pure(JsonController.error(401, "Valid API key required."));
    }
    return delegate.call(ctx);
  }
}
