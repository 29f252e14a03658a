/*
 * Builds the Handler for the lease update route from the id taken from the request. The boxed
 * apply unboxes the id, and the primitive apply pairs the update77 invoker with a function that
 * holds the id.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxesRunTime;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$78 extends AbstractFunction1<Object , Handler> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$78(Routes$$anonfun$routes$1 $outer) {
  }
  
  public final Handler apply(long id) {
    return Routes$.MODULE$.Routes$$controllers_Leases_update77_invoker().call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$78$$anonfun$apply$78(this, id));
  }
  
  // Boxed entry point; unboxes the route parameter
  public final Handler apply(Object id) {
    // unboxToLong turns null into 0 and throws ClassCastException for a non-Long value, so a boxed
    // 42 continues as 42L.
    return apply(BoxesRunTime.unboxToLong(id));
  }
  
  public static final long serialVersionUID = 0L;
}
