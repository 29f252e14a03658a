/*
 * Wraps controllers.Charts.execRedeploysSampler as a no-argument Scala function, so every apply()
 * runs that controller method and returns its Result unchanged to the caller.
 */
package unnamed;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class ChartsExecRedeploysSamplerAction extends AbstractFunction0<Result> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Result apply() {
    return controllers.Charts.execRedeploysSampler();
  }

  public ChartsExecRedeploysSamplerAction(final ChartsExecRedeploysSamplerHandler outer) {
  }
}
