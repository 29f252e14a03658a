/*
 * Supplies the Handler for the execSampleAggreagtor route: each apply() creates a new
 * ChartsExecSampleAggregatorAction and passes it to that route's invoker on the Routes$ singleton,
 * without running it here.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class ChartsExecSampleAggregatorHandler extends AbstractFunction0<Handler> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Handler apply() {
    return Routes$.MODULE$.Routes$$controllers_Charts_execSampleAggreagtor120_invoker().call(new ChartsExecSampleAggregatorAction(this));
  }

  public ChartsExecSampleAggregatorHandler(final Routes$$anonfun$routes$1 outer) {
  }
}
