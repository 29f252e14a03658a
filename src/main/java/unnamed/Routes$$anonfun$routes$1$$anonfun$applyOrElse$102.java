/*
 * Builds the Handler for the CSV form of the time-saved series: apply fetches the
 * getTimeSavedSeriesCSV101 invoker from Routes$ and hands it a new thunk that wraps the Charts
 * call.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$102 extends AbstractFunction0<Handler> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Handler apply() {
        return Routes$.MODULE$.Routes$$controllers_Charts_getTimeSavedSeriesCSV101_invoker()
                .call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$102$$anonfun$apply$102(this));
    }
    /**
     * The enclosing route function is accepted but not kept.
     */
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$102(Routes$$anonfun$routes$1 $outer) {}
}
