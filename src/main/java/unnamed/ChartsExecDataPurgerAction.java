/*
 * Wraps controllers.Charts.execDataPurger as a no-argument Scala function, so each apply() runs
 * that controller method and returns the Result it produces.
 */
package unnamed;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class ChartsExecDataPurgerAction extends AbstractFunction0<Result> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Result apply() {
    return controllers.Charts.execDataPurger();
  }

  public ChartsExecDataPurgerAction(final ChartsExecDataPurgerHandler outer) {
  }
}
