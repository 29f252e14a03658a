/*
 * Builds the Handler for the database backup command: apply fetches the backupDatabase105 invoker
 * from the Routes$ singleton and hands it a new thunk that wraps the AdminCommands call.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$106 extends AbstractFunction0<Handler> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Handler apply() {
        return Routes$.MODULE$.Routes$$controllers_api_AdminCommands_backupDatabase105_invoker()
                .call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$106$$anonfun$apply$106(this));
    }
    /**
     * The enclosing route function is accepted but not kept.
     */
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$106(Routes$$anonfun$routes$1 $outer) {}
}
