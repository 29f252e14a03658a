package com.talnolio.ls.license;

import models.EventType;
import models.LicenseServerUser;

/**
 * The audit log as the jobs name it; see audit.AuditService.
 */
public class AuditService {

  public static void logEvent(EventType type, LicenseServerUser user, Object payload) {
    audit.AuditService.logEvent(type, user, payload);
  }
}
