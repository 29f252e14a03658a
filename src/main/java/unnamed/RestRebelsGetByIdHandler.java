/*
 * Supplies the Handler for the RestRebels getById route: apply(long) stores the id in a new
 * RestRebelsGetByIdAction and passes it to that route's invoker on Routes$.
 */
package unnamed;

import play.api.mvc.Handler;

import scala.Serializable;
import scala.runtime.AbstractFunction1;

public final class RestRebelsGetByIdHandler extends AbstractFunction1 implements Serializable {

  public static final long serialVersionUID = 0;
public final Handler apply(final long id) {
    return Routes$.MODULE$.Routes$$controllers_api_RestRebels_getById112_invoker().call(new RestRebelsGetByIdAction(this, id));
  }

  /**
   * Generic Function1 entry point: unboxToLong turns the boxed argument into a primitive, so a
   * boxed 42L reaches apply(long) as 42 and null becomes 0.
   */
  @Override
  public final Object apply(final Object id) {
    return apply(scala.runtime.BoxesRunTime.unboxToLong(id));
  }

  public RestRebelsGetByIdHandler(final Routes$$anonfun$routes$1 outer) {
  }
}
