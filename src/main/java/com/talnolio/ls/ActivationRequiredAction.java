package com.talnolio.ls;

import com.talnolio.ls.license.ServerActivation;

import controllers.routes;

import play.libs.F;
import play.mvc.Action;
import play.mvc.Http;
import play.mvc.Result;

/**
 * Sends every request into the activation flow until the server is activated and has a user.
 */
public class ActivationRequiredAction extends Action.Simple {

  public ActivationRequiredAction(Global global) {
  }

  @Override
  public F.Promise<Result> call(Http.Context ctx) throws Throwable {
    // Activated servers go on to creating the admin and all others to the activation start; the
    // wrapped action never runs.
    return F.Promise.pure(redirect(ServerActivation.isActivated() ? routes.Activation.createAdmin() : routes.Activation.index()));
  }
}
