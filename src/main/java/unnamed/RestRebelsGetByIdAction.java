/*
 * Binds a primitive rebel id to a no-argument function whose apply() calls
 * controllers.api.RestRebels.getById with it.
 */
package unnamed;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class RestRebelsGetByIdAction extends AbstractFunction0<Result> implements Serializable {

  public static final long serialVersionUID = 0;
  private final long id;
@Override
public final Result apply() {
    // long2Long boxes the stored primitive into a java.lang.Long before the call, so an id of 7
    // arrives as Long 7.
    return controllers.api.RestRebels.getById(scala.Predef$.MODULE$.long2Long(id));
  }

  public RestRebelsGetByIdAction(RestRebelsGetByIdHandler outer, final long id) {
          this.id = id;
  }
}
