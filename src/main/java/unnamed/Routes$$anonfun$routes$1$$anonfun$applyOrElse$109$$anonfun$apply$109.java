package unnamed;

import controllers.api.RestAccessTokens;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

/**
 * Deferred call to RestAccessTokens.list for route 108; the outer handler passed to the
 * constructor is ignored.
 */
public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$109$$anonfun$apply$109 extends AbstractFunction0<Result> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Result apply() {
        return RestAccessTokens.list();
    }
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$109$$anonfun$apply$109(Routes$$anonfun$routes$1$$anonfun$applyOrElse$109 $outer) {}
}
