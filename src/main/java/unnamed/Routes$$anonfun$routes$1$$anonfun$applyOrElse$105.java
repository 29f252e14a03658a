/*
 * Builds the Handler for the seat status endpoint: apply fetches the RestStatus_seats104 invoker
 * from the Routes$ singleton and hands it a new thunk that wraps the controller call.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$105 extends AbstractFunction0<Handler> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Handler apply() {
        return Routes$.MODULE$.Routes$$controllers_api_RestStatus_seats104_invoker()
                .call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$105$$anonfun$apply$105(this));
    }
    /**
     * The enclosing route function is accepted but not kept.
     */
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$105(Routes$$anonfun$routes$1 $outer) {}
}
