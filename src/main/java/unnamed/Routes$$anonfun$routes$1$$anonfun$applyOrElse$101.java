/*
 * Builds the Handler for the time-saved chart series: apply fetches the getTimeSavedSeries100
 * invoker from the Routes$ singleton and hands it a new thunk that wraps the Charts controller
 * call.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$101 extends AbstractFunction0<Handler> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Handler apply() {
        return Routes$.MODULE$.Routes$$controllers_Charts_getTimeSavedSeries100_invoker()
                .call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$101$$anonfun$apply$101(this));
    }
    /**
     * The enclosing route function is accepted but not kept.
     */
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$101(Routes$$anonfun$routes$1 $outer) {}
}
