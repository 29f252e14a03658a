package com.talnolio.ls.service;

import com.talnolio.ls.dto.SamplerTimeWindowDto;
import com.talnolio.ls.dto.UnsampledDataTimeWindowDto;
import com.talnolio.ls.util.CalendarUtils;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SamplerWindowCalculator {

  private static final Logger LOG = LoggerFactory.getLogger(SamplerWindowCalculator.class);

  /**
   * Compute time window in which "sampling" (calculating long/mix graph from unsampled data) will be done.
   *
   * @param windowDto start and end timestamps of unsampled data (what should be sampled)
   * @param now current time - usually "now()"
   * @return the window to sample, or a window telling to skip the next sampling
   */
  public static SamplerTimeWindowDto computeSamplerWindow(UnsampledDataTimeWindowDto windowDto, Calendar now) {
    // Returns a window of at most one hour, aligned to whole hours, never reaching past the
    // current hour.
    Calendar unsampledDataStart = windowDto.getUnsampledDataStart();
    Calendar unsampledDataEnd = windowDto.getUnsampledDataEnd();

    LOG.debug("Calculating sampler timeWindow based on: unsampledDataStart = {}, unsampledDataEnd = {}, now = {}",
        CalendarUtils.formatDateTime(unsampledDataStart), CalendarUtils.formatDateTime(unsampledDataEnd), CalendarUtils.formatDateTime(now));

    if (unsampledDataStart == null) {
      // no unsampled data found
      return SamplerTimeWindowDto.skipNextSampling();
    }

    Calendar samplingStartTime = CalendarUtils.truncateToHour(unsampledDataStart);
    Calendar samplingEndTime = CalendarUtils.truncateToHour(unsampledDataEnd);
    // The end becomes the hour after the last data, e.g. data up to 10:25 gives 11:00.
    samplingEndTime.add(Calendar.HOUR_OF_DAY, 1);

    // do not go in the future obviously
    Calendar c = CalendarUtils.truncateToHour((Calendar) now.clone());
    // With now at 10:40 the end is capped at 10:00, so the current incomplete hour is never
    // sampled.
    if (c.before(samplingEndTime)) {
      samplingEndTime = c;
    }

    // do not take more than one hour at once
    c = (Calendar) samplingStartTime.clone();
    // Data from 08:10 to 10:25 gives start 08:00 and end 09:00; the rest is left for later runs.
    c.add(Calendar.HOUR_OF_DAY, 1);
    if (samplingEndTime.after(c)) {
      samplingEndTime = c;
    }

    // An empty window occurs when all unsampled data lies in the current hour.
    if (!samplingStartTime.before(samplingEndTime)) {
      LOG.warn("skipping a run where 'samplingFloatStartTime < samplingFloatEndTime' would not be satisfied (samplingStartTime = {}, samplingEndTime = {})",
          CalendarUtils.formatDateTime(samplingStartTime), CalendarUtils.formatDateTime(samplingEndTime));
      return SamplerTimeWindowDto.skipNextSampling();
    }

    SamplerTimeWindowDto samplerTimeWindow = new SamplerTimeWindowDto();
    samplerTimeWindow.setSamplingStartTime(samplingStartTime);
    samplerTimeWindow.setSamplingEndTime(samplingEndTime);

    return samplerTimeWindow;
  }

}
