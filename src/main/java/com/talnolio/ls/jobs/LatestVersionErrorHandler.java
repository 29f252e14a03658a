package com.talnolio.ls.jobs;

import play.libs.F;
import play.libs.ws.WSResponse;

/**
 * Logs a failed download of the latest version file; the promise stays failed, so nothing is
 * stored.
 */
class LatestVersionErrorHandler implements F.Function<Throwable, WSResponse> {

  final LatestVersionCheckerJob job;

  LatestVersionErrorHandler(LatestVersionCheckerJob latestVersionCheckerJob) {
    job = latestVersionCheckerJob;
  }

  @Override
  public WSResponse apply(Throwable error) throws Throwable {
    LatestVersionCheckerJob.LOG.warn("Could not download information about latest available License Server version: {}", error.toString());
    // The error is rethrown rather than mapped to a response, so success handlers chained after
    // this one never run.
    throw error;
  }
}
