package com.talnolio.ls.dto;

import java.util.Calendar;

/**
 * First and last time of data not yet sampled; both null when there is none.
 */
public class UnsampledDataTimeWindowDto {

  private final Calendar unsampledDataStart;
  private final Calendar unsampledDataEnd;

  /**
   * The Calendars are kept by reference, so changing them later changes this window.
   */
  public UnsampledDataTimeWindowDto(Calendar unsampledDataStart, Calendar unsampledDataEnd) {
    this.unsampledDataStart = unsampledDataStart;
    this.unsampledDataEnd = unsampledDataEnd;
  }

  public Calendar getUnsampledDataStart() {
    return unsampledDataStart;
  }

  public Calendar getUnsampledDataEnd() {
    return unsampledDataEnd;
  }
}
