/*
 * Wraps controllers.api.RestRebels.list as a no-argument Scala function, so each apply() runs that
 * controller method and returns its Result.
 */
package unnamed;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class RestRebelsListAction extends AbstractFunction0<Result> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Result apply() {
    return controllers.api.RestRebels.list();
  }

  public RestRebelsListAction(final RestRebelsListHandler outer) {
  }
}
