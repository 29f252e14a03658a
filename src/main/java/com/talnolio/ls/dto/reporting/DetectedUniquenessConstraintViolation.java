package com.talnolio.ls.dto.reporting;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide flags for duplicate rows found where only one may exist; raised flags are reported
 * with the identify event.
 */
public enum DetectedUniquenessConstraintViolation {
  SEAT_RESERVATION("Seat Reservation");

  private final String label;
  /**
   * One flag per constant for the whole process. Only set() changes it, so once raised it stays
   * raised until restart.
   */
  private final AtomicBoolean detected = new AtomicBoolean();

  DetectedUniquenessConstraintViolation(String label) {
    this.label = label;
  }

  public void set() {
    detected.set(true);
  }

  /** Adds "Uniqueness Violation: <label>" = true for each raised flag. */
  public static void addSetValuesToEvent(IdentifyEvent event) {
    for (DetectedUniquenessConstraintViolation violation : values()) {
      if (violation.detected.get()) {
        // The key reads, for example, "Uniqueness Violation: Seat Reservation".
        event.addProperty("Uniqueness Violation: " + violation.label, true);
      }
    }
  }
}
