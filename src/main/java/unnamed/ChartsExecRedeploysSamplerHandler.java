/*
 * Supplies the Handler for the execRedeploysSampler route: each apply() creates a new
 * ChartsExecRedeploysSamplerAction and passes it to that route's invoker on the Routes$ singleton,
 * without running it here.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class ChartsExecRedeploysSamplerHandler extends AbstractFunction0<Handler> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Handler apply() {
    return Routes$.MODULE$.Routes$$controllers_Charts_execRedeploysSampler118_invoker().call(new ChartsExecRedeploysSamplerAction(this));
  }

  public ChartsExecRedeploysSamplerHandler(final Routes$$anonfun$routes$1 outer) {
  }
}
