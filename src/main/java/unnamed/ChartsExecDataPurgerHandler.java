/*
 * Supplies the Handler for the execDataPurger route: each apply() creates a new
 * ChartsExecDataPurgerAction and passes it to that route's invoker on the Routes$ singleton,
 * without running it here.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class ChartsExecDataPurgerHandler extends AbstractFunction0<Handler> implements Serializable {

  public static final long serialVersionUID = 0;
@Override
public final Handler apply() {
    return Routes$.MODULE$.Routes$$controllers_Charts_execDataPurger122_invoker().call(new ChartsExecDataPurgerAction(this));
  }

  public ChartsExecDataPurgerHandler(final Routes$$anonfun$routes$1 outer) {
  }
}
