/*
 * Wraps controllers.Charts.execSampleAggreagtor as a no-argument Scala function; apply returns the
 * action's Result.
 */
package unnamed;

import scala.Serializable;

public final class ChartsExecSampleAggregatorInvoker extends scala.runtime.AbstractFunction0<play.mvc.Result> implements Serializable {
    public static final long serialVersionUID = 0L;

    @Override
    public final play.mvc.Result apply() {
        return controllers.Charts.execSampleAggreagtor();
    }
}
