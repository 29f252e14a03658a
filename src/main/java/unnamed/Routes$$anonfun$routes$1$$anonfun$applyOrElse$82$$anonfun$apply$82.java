/*
 * Wraps a call to Leases.licenseStatus as a no-argument function that its outer handler passes to
 * an invoker; applying it returns that action's Result.
 */
package unnamed;

import controllers.Leases;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$82$$anonfun$apply$82 extends AbstractFunction0<Result> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$82$$anonfun$apply$82(Routes$$anonfun$routes$1$$anonfun$applyOrElse$82 $outer) {
  }
  
  public final Result apply() {
    return Leases.licenseStatus();
  }
  
  public static final long serialVersionUID = 0L;
}
