/*
 * Wraps a call to Leases.validateConnection as a no-argument function that its outer handler
 * passes to an invoker; applying it returns that action's Result.
 */
package unnamed;

import controllers.Leases;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$81$$anonfun$apply$81 extends AbstractFunction0<Result> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$81$$anonfun$apply$81(Routes$$anonfun$routes$1$$anonfun$applyOrElse$81 $outer) {
  }
  
  public final Result apply() {
    return Leases.validateConnection();
  }
  
  public static final long serialVersionUID = 0L;
}
