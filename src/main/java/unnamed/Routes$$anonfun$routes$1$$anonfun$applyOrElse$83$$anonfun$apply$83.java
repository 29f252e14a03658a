/*
 * Wraps a call to Leases.all as a no-argument function that its outer handler gives to the all82
 * invoker; applying it returns that action's Result.
 */
package unnamed;

import controllers.Leases;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$83$$anonfun$apply$83 extends AbstractFunction0<Result> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$83$$anonfun$apply$83(Routes$$anonfun$routes$1$$anonfun$applyOrElse$83 $outer) {
  }
  
  public final Result apply() {
    return Leases.all();
  }
  
  public static final long serialVersionUID = 0L;
}
