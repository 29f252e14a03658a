/*
 * Produces the Handler for a second Leases.all route by pairing the all82 invoker with a new
 * action function.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$83 extends AbstractFunction0<Handler> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$83(Routes$$anonfun$routes$1 $outer) {
  }
  
  public final Handler apply() {
    // The all82 invoker is used here instead of all74, so this route and the one built with all74
    // each keep their own invoker.
    return Routes$.MODULE$.Routes$$controllers_Leases_all82_invoker().call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$83$$anonfun$apply$83(this));
  }
  
  public static final long serialVersionUID = 0L;
}
