package controllers;

import com.talnolio.ls.license.ServerActivation;

import play.libs.F;
import play.mvc.Action;
import play.mvc.Http;
import play.mvc.Result;

/**
 * Lets the first admin be created only when the server is activated and has no user yet.
 */
public class ValidAdminAction extends Action.Simple {

  @Override
  public F.Promise<Result> call(Http.Context ctx) throws Throwable {
    // The order matters: not activated goes to activation, ready goes to login, and only the state
    // in between reaches the action.
    if (!ServerActivation.isActivated()) {
      return F.Promise.pure(redirect(routes.Activation.index()));
    }
    if (ServerActivation.isReady()) {
      return F.Promise.pure(redirect(routes.Application.login()));
    }
    return delegate.call(ctx);
  }
}
