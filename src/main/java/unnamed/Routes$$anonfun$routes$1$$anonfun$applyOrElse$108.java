/*
 * One-argument route function taking a token id: apply(long) fetches the getById107 invoker from
 * Routes$ and calls it with a thunk that captures the id.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxesRunTime;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$108 extends AbstractFunction1 implements Serializable {
    public final static long serialVersionUID = 0;
    public final Handler apply(long id) {
        return Routes$.MODULE$.Routes$$controllers_api_RestAccessTokens_getById107_invoker()
                .call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$108$$anonfun$apply$108(this, id));
    }
    /**
     * This generic entry point unboxes the Object argument and delegates to apply(long); for
     * example, a boxed 42L becomes 42, and null becomes 0.
     */
    @Override
    public final Object apply(Object id) {
        return apply(BoxesRunTime.unboxToLong(id));
    }
    /**
     * The enclosing route function is accepted but not kept.
     */
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$108(Routes$$anonfun$routes$1 $outer) {}
}
