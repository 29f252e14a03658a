package com.talnolio.ls.jobs;

import com.talnolio.ls.license.ProductVersion;

import org.apache.commons.lang.StringUtils;

import play.libs.F;
import play.libs.ws.WSResponse;

/**
 * Handles response of license-server-stable-version.txt download request.
 */
class LatestVersionHandler implements F.Function<WSResponse, Void> {

  /**
   * Held but not used in apply.
   */
  final LatestVersionCheckerJob job;

  LatestVersionHandler(LatestVersionCheckerJob latestVersionCheckerJob) {
    job = latestVersionCheckerJob;
  }

  @Override
  public Void apply(WSResponse response) {
    // Only a successful download holds a version; an error page keeps the stored one.
    if (response.getStatus() != 200) {
      return null;
    }
    // Newlines are removed and surrounding whitespace stripped, so the stored value is a bare
    // version string.
    String version = StringUtils.strip(response.getBody().replaceAll("\\n", ""));
    LatestVersionCheckerJob.LOG.debug("Downloaded information about latest available License Server version. It is '" + version + "'");
    // Shared static value, overwritten on every successful download.
    ProductVersion.storedVersion = version;
    return null;
  }
}
