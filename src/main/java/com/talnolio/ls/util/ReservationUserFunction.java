/*
 * Guava function that maps a seat reservation to its user, so reservations can be indexed per
 * user.
 */
package com.talnolio.ls.util;

import com.google.common.base.Function;

import models.RebelUser;
import models.SeatReservation;

final class ReservationUserFunction implements Function<SeatReservation, RebelUser> {
  @Override
  public RebelUser apply(SeatReservation input) {
    return input.getRebelUser();
  }
}
