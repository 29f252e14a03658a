package com.talnolio.ls.dto;

import java.util.Calendar;

/**
 * Seats in use at one sample time; the time is null when there is no sample.
 */
public class SeatsSampleDto {

  private final Calendar sampleTime;
  private final Integer seats;

  /**
   * The Calendar is kept by reference, so changing it later changes this sample.
   */
  public SeatsSampleDto(Calendar sampleTime, Integer seats) {
    this.sampleTime = sampleTime;
    this.seats = seats;
  }

  public Calendar getSampleTime() {
    return sampleTime;
  }

  public Integer getSeats() {
    return seats;
  }
}
