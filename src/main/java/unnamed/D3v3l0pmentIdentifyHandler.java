/*
 * Supplies the Handler for the D3v3l0pment identify route: each apply() creates a new
 * D3v3l0pmentIdentifyAction and passes it to that route's invoker on the Routes$ singleton,
 * without running it here.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class D3v3l0pmentIdentifyHandler extends AbstractFunction0<Handler> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Handler apply() {
    return Routes$.MODULE$.Routes$$controllers_D3v3l0pment_identify124_invoker().call(new D3v3l0pmentIdentifyAction(this));
  }

  public D3v3l0pmentIdentifyHandler(final Routes$$anonfun$routes$1 outer) {
  }
}
