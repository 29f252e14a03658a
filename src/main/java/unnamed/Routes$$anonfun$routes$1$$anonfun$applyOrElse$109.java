/*
 * Route function for the access-token list that uses the list108 invoker from Routes$; the thunk
 * it passes calls RestAccessTokens.list, the same call the list106-based route makes.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$109 extends AbstractFunction0<Handler> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Handler apply() {
        return Routes$.MODULE$.Routes$$controllers_api_RestAccessTokens_list108_invoker()
                .call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$109$$anonfun$apply$109(this));
    }
    /**
     * The enclosing route function is accepted but not kept.
     */
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$109(Routes$$anonfun$routes$1 $outer) {}
}
