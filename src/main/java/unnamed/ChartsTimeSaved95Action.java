/*
 * Holds a product name and, when apply() runs, forwards it to controllers.Charts.timeSaved,
 * returning whatever Result that controller method produces.
 */
package unnamed;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class ChartsTimeSaved95Action extends AbstractFunction0<Result> implements Serializable {

  /**
   * Final and assigned only in the constructor, so repeated apply() calls use one name.
   */
  private final String productName;

  @Override
  public final Result apply() {
    return controllers.Charts.timeSaved(
    productName);
  }

  public ChartsTimeSaved95Action(ChartsTimeSaved95Handler $outer, String productName) {
    this.productName = productName;

  }
  
  public static final long serialVersionUID = 0L;

}
