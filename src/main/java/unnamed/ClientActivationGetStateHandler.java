/*
 * Supplies the Handler for the ClientActivation getState route: apply(guid) captures the route's
 * String argument in a new ClientActivationGetStateAction and passes that action to the route's
 * invoker on the Routes$ singleton, without running it.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction1;

public final class ClientActivationGetStateHandler extends AbstractFunction1<String, Handler> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Handler apply(final String guid) {
    return Routes$.MODULE$.Routes$$controllers_ClientActivation_getState117_invoker().call(new ClientActivationGetStateAction(this, guid));
  }

  public ClientActivationGetStateHandler(final Routes$$anonfun$routes$1 outer) {
  }
}
