package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

/**
 * Route handler for the access-token list, bound to the list106 invoker; route 108 uses list108
 * for the same controller.
 */
public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$107 extends AbstractFunction0<Handler> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Handler apply() {
        return Routes$.MODULE$.Routes$$controllers_api_RestAccessTokens_list106_invoker()
                .call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$107$$anonfun$apply$107(this));
    }
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$107(Routes$$anonfun$routes$1 $outer) {}
}
