/*
 * Holds one shared instance each of the reservation-to-user and reservation-to-client functions,
 * used as index keys when duplicate reservations are grouped; the private constructor blocks
 * instantiation.
 */
package com.talnolio.ls.util;

import com.google.common.base.Function;

import models.RebelClient;
import models.RebelUser;
import models.SeatReservation;

class SeatReservationFunctions {
  private SeatReservationFunctions() {
  }

  static final Function<SeatReservation, RebelUser> userFunction = new ReservationUserFunction();
  static final Function<SeatReservation, RebelClient> clientFunction = new ReservationClientFunction();
}
