/*
 * Defers one call to controllers.Charts.usageHistory: the constructor stores a product name, and
 * apply() forwards it and returns the controller's Result unchanged.
 */
package unnamed;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class ChartsUsageHistory91Action extends AbstractFunction0<Result> implements Serializable {

  /**
   * Set once at construction, so every apply() call sends the same name.
   */
  private final String productName;

  @Override
  public final Result apply() {
    return controllers.Charts.usageHistory(
    productName);
  }

  public ChartsUsageHistory91Action(ChartsUsageHistory91Handler $outer, String productName) {
    this.productName = productName;

  }
  
  public static final long serialVersionUID = 0L;

}
