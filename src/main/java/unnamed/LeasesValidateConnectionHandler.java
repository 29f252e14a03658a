/*
 * Produces the validateConnection Handler: each apply() builds a fresh
 * LeasesValidateConnectionAction and passes it to the validateConnection88 invoker from the
 * Routes$ singleton, returning the invoker's Handler unchanged.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class LeasesValidateConnectionHandler extends AbstractFunction0<Handler> implements Serializable {

  @Override
  public final Handler apply() {
    return Routes$.MODULE$.Routes$$controllers_Leases_validateConnection88_invoker().call(
      new LeasesValidateConnectionAction(this));

  }


  public LeasesValidateConnectionHandler(Routes$$anonfun$routes$1 $outer) {}

  public static final long serialVersionUID = 0L;

}
