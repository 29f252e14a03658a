/*
 * Produces the Handler for the validateConnection route by pairing that route's invoker with a new
 * action function.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$81 extends AbstractFunction0<Handler> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$81(Routes$$anonfun$routes$1 $outer) {
  }
  
  public final Handler apply() {
    // The validateConnection80 invoker is read from the Routes$ singleton on each call and
    // receives a newly created wrapped function.
    return Routes$.MODULE$.Routes$$controllers_Leases_validateConnection80_invoker().call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$81$$anonfun$apply$81(this));
  }
  
  public static final long serialVersionUID = 0L;
}
