/*
 * Two-argument route function: given a path and a file name, apply fetches the Assets_at103
 * invoker from Routes$ and calls it with a thunk that captures both strings, returning the
 * resulting Handler.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction2;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$104 extends AbstractFunction2<String, String, Handler> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Handler apply(String path, String file) {
        return Routes$.MODULE$.Routes$$controllers_Assets_at103_invoker()
                .call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$104$$anonfun$apply$104(this, path, file));
    }
    /**
     * The enclosing route function is accepted but not kept.
     */
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$104(Routes$$anonfun$routes$1 $outer) {}
}
