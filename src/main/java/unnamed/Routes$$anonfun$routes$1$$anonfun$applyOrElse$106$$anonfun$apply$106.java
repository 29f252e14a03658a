/*
 * Deferred call to AdminCommands.backupDatabase: the backup runs only when apply is invoked, and
 * once for each invocation, because no result is cached.
 */
package unnamed;

import controllers.api.AdminCommands;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$106$$anonfun$apply$106 extends AbstractFunction0<Result> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Result apply() {
        return AdminCommands.backupDatabase();
    }
    /**
     * The outer handler is accepted but not stored.
     */
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$106$$anonfun$apply$106(Routes$$anonfun$routes$1$$anonfun$applyOrElse$106 $outer) {}
}
