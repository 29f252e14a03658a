/*
 * Builds the Handler for the redeploy route from the id taken from the request. The boxed apply
 * unboxes the id, and the primitive apply pairs the redeploy invoker with a function that holds
 * that id.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxesRunTime;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$127 extends AbstractFunction1<Object , Handler> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$127(Routes$$anonfun$routes$1 $outer) {
  }
  
  public final Handler apply(long id) {
    return Routes$.MODULE$.Routes$$controllers_D3v3l0pment_redeploy126_invoker().call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$127$$anonfun$apply$127(this, id));
  }
  
  // Boxed entry point; unboxes the route parameter
  public final Handler apply(Object id) {
    // Under the Scala runtime's unboxToLong, null becomes 0 and a non-Long value throws
    // ClassCastException, so a boxed 42 continues here as 42L.
    return apply(BoxesRunTime.unboxToLong(id));
  }
  
  public static final long serialVersionUID = 0L;
}
