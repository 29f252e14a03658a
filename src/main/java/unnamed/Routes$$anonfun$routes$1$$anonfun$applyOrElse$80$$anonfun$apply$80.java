/*
 * Wraps a call to Leases.submitStatistics as a no-argument function that its outer handler passes
 * to an invoker; applying it returns that action's Result.
 */
package unnamed;

import controllers.Leases;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$80$$anonfun$apply$80 extends AbstractFunction0<Result> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$80$$anonfun$apply$80(Routes$$anonfun$routes$1$$anonfun$applyOrElse$80 $outer) {
  }
  
  public final Result apply() {
    return Leases.submitStatistics();
  }
  
  public static final long serialVersionUID = 0L;
}
