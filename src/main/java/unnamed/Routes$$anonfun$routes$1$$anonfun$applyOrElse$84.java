/*
 * Produces the Handler for a second Leases.create route by pairing the create83 invoker with a new
 * action function.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$84 extends AbstractFunction0<Handler> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$84(Routes$$anonfun$routes$1 $outer) {
  }
  
  public final Handler apply() {
    // The create83 invoker is used here instead of create75, so each of the two create routes
    // keeps its own invoker.
    return Routes$.MODULE$.Routes$$controllers_Leases_create83_invoker().call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$84$$anonfun$apply$84(this));
  }
  
  public static final long serialVersionUID = 0L;
}
