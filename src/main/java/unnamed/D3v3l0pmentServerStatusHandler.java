/*
 * Supplies the Handler for the D3v3l0pment serverStatus route: each apply() creates a new
 * D3v3l0pmentServerStatusAction and passes it to that route's invoker on the Routes$ singleton,
 * without running it.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class D3v3l0pmentServerStatusHandler extends AbstractFunction0<Handler> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Handler apply() {
    return Routes$.MODULE$.Routes$$controllers_D3v3l0pment_serverStatus123_invoker().call(new D3v3l0pmentServerStatusAction(this));
  }

  public D3v3l0pmentServerStatusHandler(final Routes$$anonfun$routes$1 outer) {
  }
}
