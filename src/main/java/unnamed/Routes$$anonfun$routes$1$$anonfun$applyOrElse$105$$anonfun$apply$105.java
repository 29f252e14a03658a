/*
 * Deferred call to RestStatus.seats, the same controller call the seats104 invoker class makes; it
 * runs only when apply is invoked.
 */
package unnamed;

import controllers.api.RestStatus;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$105$$anonfun$apply$105 extends AbstractFunction0<Result> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Result apply() {
        return RestStatus.seats();
    }
    /**
     * The outer handler is accepted but not stored.
     */
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$105$$anonfun$apply$105(Routes$$anonfun$routes$1$$anonfun$applyOrElse$105 $outer) {}
}
