/*
 * Produces the Handler for a second reserveManagedSeat route by pairing the reserveManagedSeat84
 * invoker with a new action function.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$85 extends AbstractFunction0<Handler> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$85(Routes$$anonfun$routes$1 $outer) {
  }
  
  public final Handler apply() {
    // The reserveManagedSeat84 invoker is used here instead of reserveManagedSeat76, so each of
    // the two reserve routes keeps its own invoker.
    return Routes$.MODULE$.Routes$$controllers_Leases_reserveManagedSeat84_invoker().call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$85$$anonfun$apply$85(this));
  }
  
  public static final long serialVersionUID = 0L;
}
