/*
 * Turns a product name into a Play Handler by wrapping it in a new ChartsUsageHistory93Action and
 * passing that to the usageHistory93 invoker taken from the Routes$ singleton.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction1;

public final class ChartsUsageHistory93Handler extends AbstractFunction1<String, Handler> implements Serializable {

  @Override
  public final Handler apply(String productName) {
    // Each call builds a separate action, so different names never share one.
    return Routes$.MODULE$.Routes$$controllers_Charts_usageHistory93_invoker().call(
      new ChartsUsageHistory93Action(this, productName));

  }


  public ChartsUsageHistory93Handler(Routes$$anonfun$routes$1 $outer) {}

  public static final long serialVersionUID = 0L;

}
