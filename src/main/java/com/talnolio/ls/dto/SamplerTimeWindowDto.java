package com.talnolio.ls.dto;

import java.util.Calendar;

/**
 * The time window the next sampling run covers, or a flag that it should be skipped.
 */
public class SamplerTimeWindowDto {

  /**
   * Both times stay null on a window created by skipNextSampling, so callers check
   * getSkipNextSampling first.
   */
  private Calendar samplingStartTime;
  private Calendar samplingEndTime;
  private boolean skipNextSampling;

  /**
   * Only this factory sets the skip flag, and a window made with new keeps it false.
   */
  public static SamplerTimeWindowDto skipNextSampling() {
    SamplerTimeWindowDto window = new SamplerTimeWindowDto();
    window.skipNextSampling = true;
    return window;
  }

  public Calendar getSamplingStartTime() {
    return samplingStartTime;
  }

  public void setSamplingStartTime(Calendar samplingStartTime) {
    this.samplingStartTime = samplingStartTime;
  }

  public Calendar getSamplingEndTime() {
    return samplingEndTime;
  }

  public void setSamplingEndTime(Calendar samplingEndTime) {
    this.samplingEndTime = samplingEndTime;
  }

  public boolean getSkipNextSampling() {
    return skipNextSampling;
  }
}
