/*
 * Holds one lease id and, when applied, passes it to Leases.update, returning that action's
 * Result; the id is set once in the constructor.
 */
package unnamed;

import controllers.Leases;

import play.mvc.Result;

import scala.Predef$;
import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$78$$anonfun$apply$78 extends AbstractFunction0<Result> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$78$$anonfun$apply$78(Routes$$anonfun$routes$1$$anonfun$applyOrElse$78 $outer, long id) {
              this.id = id;
  }
  
  public final Result apply() {
    // long2Long boxes the primitive into java.lang.Long, so an id of 9 reaches update as Long 9.
    return Leases.update(Predef$.MODULE$.long2Long(id));
  }
  
  private final long id;
  
  public static final long serialVersionUID = 0L;
}
