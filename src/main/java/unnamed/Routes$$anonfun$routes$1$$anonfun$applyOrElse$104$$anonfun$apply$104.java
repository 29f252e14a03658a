/*
 * Deferred call to Assets$.at for a captured path and file; the third argument is taken from
 * at$default$3, and the result is an Action over AnyContent rather than a Result.
 */
package unnamed;

import controllers.Assets$;

import play.api.mvc.Action;
import play.api.mvc.AnyContent;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$routes$1$$anonfun$applyOrElse$104$$anonfun$apply$104 extends AbstractFunction0<Action<AnyContent>> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Action<AnyContent> apply() {
        return Assets$.MODULE$.at(path, file, Assets$.MODULE$.at$default$3());
    }
    /**
     * Both strings are fixed at construction, so each thunk serves exactly one path and file pair.
     */
    private final String path;
    private final String file;
    public Routes$$anonfun$routes$1$$anonfun$applyOrElse$104$$anonfun$apply$104(Routes$$anonfun$routes$1$$anonfun$applyOrElse$104 $outer, String path, String file) { this.path = path; this.file = file; }
}
