/*
 * Produces the Handler for one Leases.all route by pairing the all74 invoker with a new action
 * function.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$75 extends AbstractFunction0<Handler> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$75(Routes$$anonfun$routes$1 $outer) {
  }
  
  public final Handler apply() {
    // This route uses the all74 invoker, which is separate from the all82 invoker that another
    // handler uses for the same action; each call creates a new function.
    return Routes$.MODULE$.Routes$$controllers_Leases_all74_invoker().call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$75$$anonfun$apply$75(this));
  }
  
  public static final long serialVersionUID = 0L;
}
