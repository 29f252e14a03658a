package com.talnolio.ls.jobs;

import com.fasterxml.jackson.databind.JsonNode;
import com.talnolio.ls.license.ProductVersion;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

import play.libs.F;
import play.libs.ws.WSCookie;
import play.libs.ws.WSResponse;

/**
 * Handles a failed download of the latest version file: logs it and answers with the version
 * already known (the stored one, else the current one), so LatestVersionHandler keeps it.
 */
class LatestVersionErrorHandler implements F.Function<Throwable, WSResponse> {

  final LatestVersionCheckerJob job;

  LatestVersionErrorHandler(LatestVersionCheckerJob latestVersionCheckerJob) {
    job = latestVersionCheckerJob;
  }

  @Override
  public WSResponse apply(Throwable error) {
    LatestVersionCheckerJob.LOG.warn("Could not download information about latest available License Server version: {}", error.toString());
    String known = ProductVersion.getStoredVersion();
    return new KnownVersionResponse(known != null ? known : ProductVersion.getCurrentVersion());
  }

  /** A response with the given text as its body and nothing else. */
  private static class KnownVersionResponse implements WSResponse {

    private final String body;

    KnownVersionResponse(String body) {
      this.body = body;
    }

    @Override
    public String getBody() {
      return body;
    }

    @Override
    public byte[] asByteArray() {
      return body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public InputStream getBodyAsStream() {
      return new ByteArrayInputStream(asByteArray());
    }

    @Override
    public Map<String, List<String>> getAllHeaders() {
      return Collections.emptyMap();
    }

    @Override
    public String getHeader(String key) {
      return null;
    }

    @Override
    public List<WSCookie> getCookies() {
      return Collections.emptyList();
    }

    @Override
    public WSCookie getCookie(String name) {
      return null;
    }

    @Override
    public Object getUnderlying() {
      return null;
    }

    @Override
    public int getStatus() {
      return 0;
    }

    @Override
    public String getStatusText() {
      return "Download failed";
    }

    @Override
    public Document asXml() {
      return null;
    }

    @Override
    public JsonNode asJson() {
      return null;
    }

    @Override
    public URI getUri() {
      return null;
    }
  }
}
