/*
 * Maps a lease id to a Play Handler by wrapping it in a LeasesDeleteAction and passing that to the
 * delete86 invoker from Routes$; callers of the raw AbstractFunction1 enter through the Object
 * overload below.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxesRunTime;

public final class LeasesDeleteHandler extends AbstractFunction1 implements Serializable {

  public final Handler apply(long id) {
    return Routes$.MODULE$.Routes$$controllers_Leases_delete86_invoker().call(
      new LeasesDeleteAction(this, id));

  }

  // Boxed entry point: unboxes the route's id argument
  @Override
  public final Object apply(Object id) {
    // unboxToLong returns 0 for null, so a missing id reaches delete as 0; a non-Long value throws
    // ClassCastException.
    return apply(
      BoxesRunTime.unboxToLong(id) );
  }


  public LeasesDeleteHandler(Routes$$anonfun$routes$1 $outer) {}

  public static final long serialVersionUID = 0L;

}
