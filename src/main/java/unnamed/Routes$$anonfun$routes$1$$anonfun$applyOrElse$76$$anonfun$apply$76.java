/*
 * Wraps a call to Leases.create as a no-argument function that its outer handler gives to the
 * create75 invoker; applying it returns that action's Result.
 */
package unnamed;

import controllers.Leases;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$76$$anonfun$apply$76 extends AbstractFunction0<Result> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$76$$anonfun$apply$76(Routes$$anonfun$routes$1$$anonfun$applyOrElse$76 $outer) {
  }
  
  public final Result apply() {
    return Leases.create();
  }
  
  public static final long serialVersionUID = 0L;
}
