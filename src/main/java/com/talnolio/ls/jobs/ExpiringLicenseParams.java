/*
 * Audit-event parameter map for one expiration mail, holding email, licensee and effective expiry
 * as strings, with the job, user and license kept as fields outside the map entries.
 */
package com.talnolio.ls.jobs;

import java.util.HashMap;

import models.License;
import models.LicenseServerUser;

@SuppressWarnings("serial")
class ExpiringLicenseParams extends HashMap<String, String> {
  final LicenseServerUser user;
  final License license;
  final ExpiringLicenseMailerJob job;

  ExpiringLicenseParams(ExpiringLicenseMailerJob job, LicenseServerUser user, License license) {
    this.job = job;
    this.user = user;
    this.license = license;
    put("email", user.getEmail());
    put("licensee", license.getLicensee());
    put("validUntil", license.getEffectiveValidUntil().toString());
  }
}
