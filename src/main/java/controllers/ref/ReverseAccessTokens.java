package controllers.ref;

import play.api.mvc.HandlerRef;
import play.core.Router;
import play.mvc.Result;

import scala.Predef$;

/** Reverse router (handler references) for controller AccessTokens. */
public class ReverseAccessTokens {

    public HandlerRef<Result> deleteOldToken(long tokenId) {
        // The route keeps the pattern $id<[^/]+> as text; tokenId is passed only to the invoked
        // function, as the single Long parameter.
        return new HandlerRef<Result>(
            new ReverseAccessTokens$$anonfun$deleteOldToken$1(this, tokenId),
            new Router.HandlerDef(getClass().getClassLoader(), "", "controllers.AccessTokens", "deleteOldToken",
                Predef$.MODULE$.<Class<?>>wrapRefArray(new Class<?>[] {Long.class}), "POST", "",
                controllers.routes.path("groups/old/$id<[^/]+>/delete")),
            Router.HandlerInvokerFactory$.MODULE$.wrapJava());
    }
}
