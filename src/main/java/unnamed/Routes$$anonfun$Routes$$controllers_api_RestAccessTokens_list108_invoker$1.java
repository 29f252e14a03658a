/*
 * Zero-argument function whose apply calls RestAccessTokens.list and returns its Result, the same
 * call the list106 class makes, with no held state.
 */
package unnamed;

import controllers.api.RestAccessTokens;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$Routes$$controllers_api_RestAccessTokens_list108_invoker$1 extends AbstractFunction0<Result> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Result apply() {
        return RestAccessTokens.list();
    }
}
