/*
 * Defers a no-argument call to controllers.Reports.roiCalculator; apply() returns that Result, and
 * since no state is kept, every instance behaves the same.
 */
package unnamed;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class ReportsRoiCalculatorAction extends AbstractFunction0<Result> implements Serializable {

  @Override
  public final Result apply() {
    return controllers.Reports.roiCalculator();
  }

  public ReportsRoiCalculatorAction(ReportsRoiCalculatorHandler $outer) {


  }
  
  public static final long serialVersionUID = 0L;

}
