/*
 * Supplies the Handler for the RestRebels status route: each apply() creates a new
 * RestRebelsStatusAction and passes it to that route's invoker on the Routes$ singleton, without
 * running it.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class RestRebelsStatusHandler extends AbstractFunction0<Handler> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Handler apply() {
    return Routes$.MODULE$.Routes$$controllers_api_RestRebels_status111_invoker().call(new RestRebelsStatusAction(this));
  }

  public RestRebelsStatusHandler(final Routes$$anonfun$routes$1 outer) {
  }
}
