package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction1;

/**
 * Builds the usage history handler for route 91, whose product name is the route's fixed value.
 */
public final class ChartsUsageHistory91Handler extends AbstractFunction1<String, Handler> implements Serializable {

  @Override
  public final Handler apply(String productName) {
    // Each call wraps the given product name in a new action and hands it to this route's invoker.
    return Routes$.MODULE$.Routes$$controllers_Charts_usageHistory91_invoker().call(
      new ChartsUsageHistory91Action(this, productName));

  }


  /**
   * The outer routes object is accepted but not kept.
   */
  public ChartsUsageHistory91Handler(Routes$$anonfun$routes$1 $outer) {}

  public static final long serialVersionUID = 0L;

}
