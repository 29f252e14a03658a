/*
 * Deferred call to Charts.getSeatsInUseSeriesCSV: the controller method runs only when apply is
 * invoked, not when the object is built.
 */
package unnamed;

import controllers.Charts;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$103$$anonfun$apply$103 extends AbstractFunction0<Result> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Result apply() {
        return Charts.getSeatsInUseSeriesCSV();
    }
    /**
     * The outer handler is accepted so the enclosing route can pass itself, but it is not stored.
     */
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$103$$anonfun$apply$103(Routes$$anonfun$routes$1$$anonfun$applyOrElse$103 $outer) {}
}
