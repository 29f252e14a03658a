/*
 * Zero-argument function that calls RestRebels.getById with the value of
 * Routes$.MODULE$.fakeValue(), first unboxed to a primitive long and then boxed again as a
 * java.lang.Long.
 */
package unnamed;

import controllers.api.RestRebels;

import play.mvc.Result;

import scala.Predef$;
import scala.Serializable;
import scala.runtime.AbstractFunction0;
import scala.runtime.BoxesRunTime;

public final class Routes$$anonfun$Routes$$controllers_api_RestRebels_getById112_invoker$1 extends AbstractFunction0<Result> implements Serializable {
    public final static long serialVersionUID = 0;
    @Override
    public final Result apply() {
        // BoxesRunTime.unboxToLong turns a null value into 0, so getById then receives the id 0.
        return RestRebels.getById(Predef$.MODULE$.long2Long(BoxesRunTime.unboxToLong(Routes$.MODULE$.fakeValue())));
    }
}
