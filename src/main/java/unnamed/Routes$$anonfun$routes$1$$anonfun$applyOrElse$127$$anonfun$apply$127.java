/*
 * Holds one route id and, when applied, passes it to D3v3l0pment.redeploy, returning that action's
 * Result; the id is fixed at construction.
 */
package unnamed;

import controllers.D3v3l0pment;

import play.mvc.Result;

import scala.Predef$;
import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$127$$anonfun$apply$127 extends AbstractFunction0<Result> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$127$$anonfun$apply$127(Routes$$anonfun$routes$1$$anonfun$applyOrElse$127 $outer, long id) {
              this.id = id;
  }
  
  public final Result apply() {
    // long2Long boxes the primitive into a java.lang.Long before the call, so an id of 7 reaches
    // redeploy as Long 7.
    return D3v3l0pment.redeploy(Predef$.MODULE$.long2Long(id));
  }
  
  private final long id;
  
  public static final long serialVersionUID = 0L;
}
