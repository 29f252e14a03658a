/*
 * Builds the Handler for the deleteOldToken route from the id taken from the request. The boxed
 * apply converts the id to a primitive, and the primitive apply pairs the deleteOldToken73 invoker
 * with a function that holds the id.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxesRunTime;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$74 extends AbstractFunction1<Object , Handler> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$74(Routes$$anonfun$routes$1 $outer) {
  }
  
  public final Handler apply(long id) {
    return Routes$.MODULE$.Routes$$controllers_AccessTokens_deleteOldToken73_invoker().call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$74$$anonfun$apply$74(this, id));
  }
  
  // Boxed entry point; unboxes the route parameter
  public final Handler apply(Object id) {
    // unboxToLong turns null into 0 and throws ClassCastException for anything that is not a Long,
    // so a boxed 42 is handled as 42L.
    return apply(BoxesRunTime.unboxToLong(id));
  }
  
  public static final long serialVersionUID = 0L;
}
