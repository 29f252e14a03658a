/*
 * Binds one guid value to a no-argument function whose apply() calls
 * controllers.ClientActivation.getState with it and returns that Result.
 */
package unnamed;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class ClientActivationGetStateAction extends AbstractFunction0<Result> implements Serializable {

  public static final long serialVersionUID = 0;
  /**
   * Set once by the constructor; repeated apply() calls all pass this same value, including null
   * if null was given.
   */
  private final String guid;
@Override
public final Result apply() {
    return controllers.ClientActivation.getState(guid);
  }

  public ClientActivationGetStateAction(ClientActivationGetStateHandler outer, final String guid) {
          this.guid = guid;
  }
}
