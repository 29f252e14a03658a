/*
 * Produces the Handler for one Leases.create route by pairing the create75 invoker with a new
 * action function.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$76 extends AbstractFunction0<Handler> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$76(Routes$$anonfun$routes$1 $outer) {
  }
  
  public final Handler apply() {
    // This route is bound to create75, separate from the create83 invoker used by another handler;
    // the wrapped function is created anew on every call.
    return Routes$.MODULE$.Routes$$controllers_Leases_create75_invoker().call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$76$$anonfun$apply$76(this));
  }
  
  public static final long serialVersionUID = 0L;
}
