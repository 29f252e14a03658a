/*
 * Produces the Handler for one reserveManagedSeat route by pairing the reserveManagedSeat76
 * invoker with a new action function.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$77 extends AbstractFunction0<Handler> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$77(Routes$$anonfun$routes$1 $outer) {
  }
  
  public final Handler apply() {
    // This route uses reserveManagedSeat76, separate from the reserveManagedSeat84 invoker used by
    // another handler; a new function is built on each call.
    return Routes$.MODULE$.Routes$$controllers_Leases_reserveManagedSeat76_invoker().call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$77$$anonfun$apply$77(this));
  }
  
  public static final long serialVersionUID = 0L;
}
