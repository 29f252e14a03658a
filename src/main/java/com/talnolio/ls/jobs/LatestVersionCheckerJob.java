/*
 * Starts an asynchronous HTTP GET for the stable-version file and attaches two handlers. recover
 * hands a failed request to LatestVersionErrorHandler, and map passes the response to
 * LatestVersionHandler, which stores the downloaded version.
 */
package com.talnolio.ls.jobs;

import com.talnolio.ls.util.StopWatchUtil;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.libs.F;
import play.libs.ws.WS;
import play.libs.ws.WSResponse;

public class LatestVersionCheckerJob implements Runnable {

  static final Logger LOG = LoggerFactory.getLogger(LatestVersionCheckerJob.class);

  @Override
  public void run() {
    LOG.info("Running LatestVersionCheckerJob");
    StopWatch watch = StopWatchUtil.startWatch();

    F.Promise<WSResponse> downloadResultPromise = WS
      .url("http://downloads.example/license-server/license-server-stable-version.txt")
      .get();
    downloadResultPromise.recover(new LatestVersionErrorHandler(this)).map(new LatestVersionHandler(this));

    // run does not wait for the promise, so this time covers only starting the request.
    LOG.info("LatestVersionCheckerJob completed in {} ms", StopWatchUtil.stopWatch(watch));
  }

}
