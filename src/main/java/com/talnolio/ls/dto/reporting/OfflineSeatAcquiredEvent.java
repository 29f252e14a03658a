package com.talnolio.ls.dto.reporting;

import models.Lease;

/**
 * Tracked event for an offline seat, with the number of days it was taken for.
 */
public class OfflineSeatAcquiredEvent extends SeatAcquiredEvent {

  private final int offlineDays;

  public OfflineSeatAcquiredEvent(Lease lease, int offlineDays) {
    super(lease);
    this.offlineDays = offlineDays;
  }

  @Override
  public String getName() {
    return "Offline Seat Acquired";
  }

  @Override
  protected void fillProperties() {
    // The base properties are added first, then the offline day count.
    super.fillProperties();
    addProperty("Offline Days", offlineDays);
  }
}
