/*
 * Deferred call to Charts.getSeatsInUseSeries: the controller method runs only when apply is
 * invoked, not when the object is built.
 */
package unnamed;

import controllers.Charts;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$100$$anonfun$apply$100 extends AbstractFunction0<Result> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Result apply() {
        return Charts.getSeatsInUseSeries();
    }
    /**
     * The outer handler is accepted so the enclosing route can pass itself, but it is not stored.
     */
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$100$$anonfun$apply$100(Routes$$anonfun$routes$1$$anonfun$applyOrElse$100 $outer) {}
}
