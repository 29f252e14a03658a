/*
 * Wraps controllers.api.RestLeases.listActive as a no-argument Scala function, so each apply()
 * runs that controller method and returns its Result.
 */
package unnamed;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class RestLeasesListActiveAction extends AbstractFunction0<Result> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Result apply() {
    return controllers.api.RestLeases.listActive();
  }

  public RestLeasesListActiveAction(final RestLeasesListActiveHandler outer) {
  }
}
