/*
 * Wraps Assets.at as a no-argument Scala function that yields the asset Action itself, not a
 * Result.
 */
package unnamed;

import controllers.Assets$;

import scala.Serializable;

// Calls the route's action with placeholder arguments.
public final class AssetsAtInvoker extends scala.runtime.AbstractFunction0<play.api.mvc.Action<play.api.mvc.AnyContent>> implements Serializable {
    public static final long serialVersionUID = 0L;

    @Override
    public final play.api.mvc.Action<play.api.mvc.AnyContent> apply() {
        // at$default$3 supplies the default declared for the third parameter, because Java callers
        // cannot omit it.
        return Assets$.MODULE$.at((String) Routes$.MODULE$.fakeValue(), (String) Routes$.MODULE$.fakeValue(), Assets$.MODULE$.at$default$3());
    }
}
