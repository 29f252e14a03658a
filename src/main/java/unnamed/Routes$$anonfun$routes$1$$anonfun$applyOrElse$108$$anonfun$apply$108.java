/*
 * Deferred call to RestAccessTokens.getById with the id captured at construction, boxed into a
 * java.lang.Long by Predef.long2Long each time apply runs.
 */
package unnamed;

import controllers.api.RestAccessTokens;

import play.mvc.Result;

import scala.Predef$;
import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$108$$anonfun$apply$108 extends AbstractFunction0<Result> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Result apply() {
        return RestAccessTokens.getById(Predef$.MODULE$.long2Long(id));
    }
    /**
     * Because the id is a primitive long, the thunk can never hold a null id.
     */
    private final long id;
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$108$$anonfun$apply$108(Routes$$anonfun$routes$1$$anonfun$applyOrElse$108 $outer, long id) { this.id = id; }
}
