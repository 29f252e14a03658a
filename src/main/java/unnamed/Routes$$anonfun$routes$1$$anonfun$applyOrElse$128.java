/*
 * Produces the Handler for the D3v3l0pment version route by pairing that route's invoker with a
 * new action function.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$128 extends AbstractFunction0<Handler> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$128(Routes$$anonfun$routes$1 $outer) {
  }
  
  public final Handler apply() {
    // The version127 invoker is read from the Routes$ singleton, and it receives a new wrapped
    // function on each call to apply.
    return Routes$.MODULE$.Routes$$controllers_D3v3l0pment_version127_invoker().call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$128$$anonfun$apply$128(this));
  }
  
  public static final long serialVersionUID = 0L;
}
