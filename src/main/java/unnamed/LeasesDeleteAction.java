/*
 * Defers a call to controllers.Leases.delete for one id: the primitive long stored at construction
 * is boxed to java.lang.Long through Predef.long2Long when apply() runs.
 */
package unnamed;

import play.mvc.Result;

import scala.Predef$;
import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class LeasesDeleteAction extends AbstractFunction0<Result> implements Serializable {

  /**
   * Kept as a primitive, so it can never be null here.
   */
  private final long id;

  @Override
  public final Result apply() {
    return controllers.Leases.delete(Predef$.MODULE$.long2Long(
      
    id) );
  }

  public LeasesDeleteAction(LeasesDeleteHandler $outer, long id) {
    this.id = id;

  }
  
  public static final long serialVersionUID = 0L;

}
