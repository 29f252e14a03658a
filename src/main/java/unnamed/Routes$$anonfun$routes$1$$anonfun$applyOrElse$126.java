/*
 * Produces the Handler for the D3v3l0pment statistics route by pairing that route's invoker with a
 * new action function.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$126 extends AbstractFunction0<Handler> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$126(Routes$$anonfun$routes$1 $outer) {
  }
  
  public final Handler apply() {
    // The invoker is read from the Routes$ singleton on each call, and a new wrapped function is
    // created each time, so no state carries between requests.
    return Routes$.MODULE$.Routes$$controllers_D3v3l0pment_statistics125_invoker().call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$126$$anonfun$apply$126(this));
  }
  
  public static final long serialVersionUID = 0L;
}
