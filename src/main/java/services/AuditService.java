package services;

import models.EventType;
import models.LicenseServerUser;

/**
 * The audit log as the controllers under services name it; see audit.AuditService.
 */
public class AuditService {

  /**
   * Forwards unchanged to audit.AuditService.logEvent, which decides what a null user or payload
   * means.
   */
  public static void record(EventType type, LicenseServerUser user, Object payload) {
    audit.AuditService.logEvent(type, user, payload);
  }

  public static int countMonthlyRevocations() {
    return audit.AuditService.countMonthlyRevocations();
  }
}
