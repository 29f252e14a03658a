/*
 * Wraps controllers.D3v3l0pment.identify as a no-argument Scala function, so each apply() runs
 * that controller method and returns the Result it produces.
 */
package unnamed;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class D3v3l0pmentIdentifyAction extends AbstractFunction0<Result> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Result apply() {
    return controllers.D3v3l0pment.identify();
  }

  public D3v3l0pmentIdentifyAction(final D3v3l0pmentIdentifyHandler outer) {
  }
}
