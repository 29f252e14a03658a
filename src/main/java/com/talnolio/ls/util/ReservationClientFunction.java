/*
 * Guava function that maps a seat reservation to its client, so reservations can be indexed by
 * client when duplicates are grouped.
 */
package com.talnolio.ls.util;

import com.google.common.base.Function;

import models.RebelClient;
import models.SeatReservation;

final class ReservationClientFunction implements Function<SeatReservation, RebelClient> {
  @Override
  public RebelClient apply(SeatReservation input) {
    return input.getRebelClient();
  }
}
