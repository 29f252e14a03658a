package unnamed;

import scala.Serializable;

// Calls the route's action with a placeholder argument.
public final class ChartsTimeSavedInvoker extends scala.runtime.AbstractFunction0<play.mvc.Result> implements Serializable {
    public static final long serialVersionUID = 0L;

    @Override
    public final play.mvc.Result apply() {
        // The placeholder is cast to String, so it must be a String or null.
        return controllers.Charts.timeSaved((String) Routes$.MODULE$.fakeValue());
    }
}
