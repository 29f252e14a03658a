/*
 * Holds a token id from construction and, when applied, passes it boxed as a Long to
 * AccessTokens.deleteOldToken, returning that Result.
 */
package controllers.ref;

import controllers.AccessTokens;

import play.mvc.Result;

import scala.Predef$;
import scala.Serializable;
import scala.runtime.AbstractFunction0;

// Deferred call to AccessTokens.deleteOldToken for the given token id
public final class ReverseAccessTokens$$anonfun$deleteOldToken$1 extends AbstractFunction0<Result> implements Serializable {

    public static final long serialVersionUID = 0L;

    public final Result apply() {
        // long2Long boxes the primitive id.
        return AccessTokens.deleteOldToken(Predef$.MODULE$.long2Long(tokenId));
    }

    private final long tokenId;

    public ReverseAccessTokens$$anonfun$deleteOldToken$1(ReverseAccessTokens $outer, long tokenId) {
        this.tokenId = tokenId;
    }

}
