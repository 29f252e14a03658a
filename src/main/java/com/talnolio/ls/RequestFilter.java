package com.talnolio.ls;

import play.api.libs.iteratee.Execution$;
import play.api.libs.iteratee.Iteratee;
import play.api.mvc.EssentialAction;
import play.api.mvc.EssentialAction$;
import play.api.mvc.EssentialFilter;
import play.api.mvc.RequestHeader;
import play.api.mvc.Result;

import scala.runtime.AbstractFunction1;

/**
 * Logs each request and the time taken to its result on the performance logger.
 */
public class RequestFilter implements EssentialFilter {

  @Override
  public EssentialAction apply(final EssentialAction next) {
    return EssentialAction$.MODULE$.apply(new AbstractFunction1<RequestHeader, Iteratee<byte[], Result>>() {
      @Override
      public Iteratee<byte[], Result> apply(final RequestHeader request) {
        // The start time is taken when the header arrives, so the time includes reading the body
        // and running the action.
        final long start = System.currentTimeMillis();
        // The callback runs only once a result is produced, so the line is logged only for
        // requests that get one.
        return next.apply(request).map(new AbstractFunction1<Result, Result>() {
          @Override
          public Result apply(Result result) {
            // Logged at debug, so this shows only when the performance logger is at debug level.
            Global.performanceLogger().debug("{} {} took {} ms and returned {}", request.method(), request.uri(),
                System.currentTimeMillis() - start, result.header().status());
            return result;
          }
        }, Execution$.MODULE$.defaultExecutionContext());
      }
    });
  }
}
