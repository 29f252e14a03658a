/*
 * Holds one token id and, when applied, passes it to AccessTokens.deleteOldToken, returning that
 * action's Result; the id cannot change after construction.
 */
package unnamed;

import controllers.AccessTokens;

import play.mvc.Result;

import scala.Predef$;
import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$74$$anonfun$apply$74 extends AbstractFunction0<Result> implements Serializable {
  public Routes$$anonfun$routes$1$$anonfun$applyOrElse$74$$anonfun$apply$74(Routes$$anonfun$routes$1$$anonfun$applyOrElse$74 $outer, long id) {
              this.id = id;
  }
  
  public final Result apply() {
    // long2Long boxes the stored primitive, so an id of 15 reaches deleteOldToken as
    // java.lang.Long 15.
    return AccessTokens.deleteOldToken(Predef$.MODULE$.long2Long(id));
  }
  
  private final long id;
  
  public static final long serialVersionUID = 0L;
}
