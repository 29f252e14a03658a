package controllers;

import com.talnolio.ls.license.ServerActivation;

import play.libs.F;
import play.mvc.Action;
import play.mvc.Http;
import play.mvc.Result;

/**
 * Lets the activation pages run only while the server is not activated.
 */
public class ValidActivationAction extends Action.Simple {

  @Override
  public F.Promise<Result> call(Http.Context ctx) throws Throwable {
    if (!ServerActivation.isActivated()) {
      return delegate.call(ctx);
    }
    // Once activated, this goes to the dashboard when ready and to admin creation otherwise;
    // isReady is consulted only after activation.
    return F.Promise.pure(redirect(ServerActivation.isReady() ? routes.Dashboard.index() : routes.Activation.createAdmin()));
  }
}
