/*
 * Turns a product name into a Play Handler by wrapping it in a new ChartsTimeSaved96Action and
 * handing that to the timeSaved96 invoker from the Routes$ singleton.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction1;

public final class ChartsTimeSaved96Handler extends AbstractFunction1<String, Handler> implements Serializable {

  @Override
  public final Handler apply(String productName) {
    // A new action is built per call, so each handler keeps its own name.
    return Routes$.MODULE$.Routes$$controllers_Charts_timeSaved96_invoker().call(
      new ChartsTimeSaved96Action(this, productName));

  }


  public ChartsTimeSaved96Handler(Routes$$anonfun$routes$1 $outer) {}

  public static final long serialVersionUID = 0L;

}
