/*
 * Supplies the Handler for the RestLeases listActive route: each apply() creates a new
 * RestLeasesListActiveAction and passes it to that route's invoker on the Routes$ singleton,
 * without running it.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class RestLeasesListActiveHandler extends AbstractFunction0<Handler> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Handler apply() {
    return Routes$.MODULE$.Routes$$controllers_api_RestLeases_listActive114_invoker().call(new RestLeasesListActiveAction(this));
  }

  public RestLeasesListActiveHandler(final Routes$$anonfun$routes$1 outer) {
  }
}
