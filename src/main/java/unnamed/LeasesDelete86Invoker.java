/*
 * Wraps controllers.Leases.delete as a no-argument Scala function, the same action
 * LeasesDelete78Invoker calls.
 */
package unnamed;

import scala.Predef$;
import scala.Serializable;
import scala.runtime.BoxesRunTime;

// Calls the route's action with a placeholder argument.
public final class LeasesDelete86Invoker extends scala.runtime.AbstractFunction0<play.mvc.Result> implements Serializable {
    public static final long serialVersionUID = 0L;

    @Override
    public final play.mvc.Result apply() {
        // The placeholder is unboxed to a primitive long and then reboxed as the java.lang.Long id
        // the action takes.
        return controllers.Leases.delete(Predef$.MODULE$.long2Long(BoxesRunTime.unboxToLong(Routes$.MODULE$.fakeValue())));
    }
}
