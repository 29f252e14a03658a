package controllers;

import com.talnolio.ls.license.Activation2;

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
    if (!Activation2.isActivated()) {
      return delegate.call(ctx);
    }
    return F.Promise.pure(redirect(Activation2.isReady() ? routes.Dashboard.index() : routes.Activation.createAdmin()));
  }
}
