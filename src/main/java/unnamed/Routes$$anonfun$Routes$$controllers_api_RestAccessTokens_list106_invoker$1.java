/*
 * Zero-argument function whose apply calls RestAccessTokens.list and returns its Result; it keeps
 * no state, so each apply repeats the call.
 */
package unnamed;

import controllers.api.RestAccessTokens;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$Routes$$controllers_api_RestAccessTokens_list106_invoker$1 extends AbstractFunction0<Result> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Result apply() {
        return RestAccessTokens.list();
    }
}
