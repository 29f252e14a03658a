/*
 * Builds the Handler for the CSV form of the seats-in-use series: apply fetches the
 * getSeatsInUseSeriesCSV102 invoker from Routes$ and hands it a new thunk that wraps the Charts
 * call.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$103 extends AbstractFunction0<Handler> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Handler apply() {
        return Routes$.MODULE$.Routes$$controllers_Charts_getSeatsInUseSeriesCSV102_invoker()
                .call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$103$$anonfun$apply$103(this));
    }
    /**
     * The enclosing route function is accepted but not kept.
     */
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$103(Routes$$anonfun$routes$1 $outer) {}
}
