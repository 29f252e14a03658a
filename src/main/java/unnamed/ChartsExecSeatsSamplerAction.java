/*
 * Wraps controllers.Charts.execSeatsSampler as a no-argument Scala function, so each apply() runs
 * that controller method and returns the Result it produces.
 */
package unnamed;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class ChartsExecSeatsSamplerAction extends AbstractFunction0<Result> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Result apply() {
    return controllers.Charts.execSeatsSampler();
  }

  public ChartsExecSeatsSamplerAction(final ChartsExecSeatsSamplerHandler outer) {
  }
}
