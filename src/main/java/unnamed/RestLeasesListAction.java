/*
 * Wraps controllers.api.RestLeases.list as a no-argument Scala function, so each apply() runs that
 * controller method and returns its Result.
 */
package unnamed;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class RestLeasesListAction extends AbstractFunction0<Result> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Result apply() {
    return controllers.api.RestLeases.list();
  }

  public RestLeasesListAction(final RestLeasesListHandler outer) {
  }
}
