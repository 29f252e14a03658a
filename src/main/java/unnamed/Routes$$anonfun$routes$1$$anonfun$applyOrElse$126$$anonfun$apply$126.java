/*
 * Wraps a call to D3v3l0pment.statistics as a no-argument function that its outer handler passes
 * to the statistics invoker; applying it returns that action's Result.
 */
package unnamed;

import controllers.D3v3l0pment;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$126$$anonfun$apply$126 extends AbstractFunction0<Result> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$126$$anonfun$apply$126(Routes$$anonfun$routes$1$$anonfun$applyOrElse$126 $outer) {
  }
  
  public final Result apply() {
    return D3v3l0pment.statistics();
  }
  
  public static final long serialVersionUID = 0L;
}
