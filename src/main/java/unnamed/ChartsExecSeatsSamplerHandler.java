/*
 * Supplies the Handler for the execSeatsSampler route: each apply() creates a new
 * ChartsExecSeatsSamplerAction and passes it to that route's invoker on the Routes$ singleton,
 * without running it here.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class ChartsExecSeatsSamplerHandler extends AbstractFunction0<Handler> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Handler apply() {
    return Routes$.MODULE$.Routes$$controllers_Charts_execSeatsSampler119_invoker().call(new ChartsExecSeatsSamplerAction(this));
  }

  public ChartsExecSeatsSamplerHandler(final Routes$$anonfun$routes$1 outer) {
  }
}
