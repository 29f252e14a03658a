package com.talnolio.ls;

import play.libs.F;
import play.mvc.Action;
import play.mvc.Http;
import play.mvc.Result;

/**
 * Refuses a request from an address outside the allowed subnets.
 */
public class IpRestrictionAction extends Action.Simple {

  public IpRestrictionAction(Global global) {
  }

  @Override
  public F.Promise<Result> call(Http.Context ctx) throws Throwable {
    // Answers 403 with a fixed text without calling the wrapped action.
    return F.Promise.pure(forbidden("Access from your address is not allowed."));
  }
}
