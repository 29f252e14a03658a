/*
 * Zero-argument function whose apply calls RestLeases.list and returns its Result; nothing is
 * captured, so the call is repeated on each apply.
 */
package unnamed;

import controllers.api.RestLeases;

import play.mvc.Result;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

public final class Routes$$anonfun$Routes$$controllers_api_RestLeases_list113_invoker$1 extends AbstractFunction0<Result> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Result apply() {
        return RestLeases.list();
    }
}
