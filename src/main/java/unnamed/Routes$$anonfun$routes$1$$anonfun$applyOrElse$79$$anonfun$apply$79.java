/*
 * Holds one lease id and, when applied, passes it to Leases.delete, returning that action's
 * Result; the id is set once in the constructor.
 */
package unnamed;

import controllers.Leases;

import play.mvc.Result;

import scala.Predef$;
import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$79$$anonfun$apply$79 extends AbstractFunction0<Result> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$79$$anonfun$apply$79(Routes$$anonfun$routes$1$$anonfun$applyOrElse$79 $outer, long id) {
              this.id = id;
  }
  
  public final Result apply() {
    // long2Long boxes the stored primitive, so an id of 3 reaches delete as java.lang.Long 3.
    return Leases.delete(Predef$.MODULE$.long2Long(id));
  }
  
  private final long id;
  
  public static final long serialVersionUID = 0L;
}
