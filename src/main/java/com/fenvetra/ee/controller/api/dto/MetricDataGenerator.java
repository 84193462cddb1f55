/*
 * Builds synthetic metric data. Each metric id gets one timeslice per minute, stepping back from
 * the current clock time. The values rise by one per slice from a random starting offset.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MetricDataGenerator
{
    public static MetricData createMetricData(long metricId, TimeRangeSpecifier t)
    {
        MetricData data = new MetricData();
        data.setMetricId(metricId);
        List dataTimeSlices = new ArrayList();
        long now = Clock.currentTimeMillis();
        long millisInOneMinute = 60000L;
        int numMinutes;
        // A negative duration falls back to 1440 slices, one day of minutes; a duration of zero
        // yields an empty slice array.
        if (t.getDurationInMinutes() >= 0)
        {
            numMinutes = t.getDurationInMinutes();
        }
        else
        {
            numMinutes = 1440;
        }
        Random r = new Random();
        // One offset in 0..99 per call, so each metric in an array gets its own base; with 42,
        // slice 0 at now has value 42 and slice 2, starting 120000 ms earlier, has 44.
        int rand = r.nextInt(100);

        for (int i = 0; i < numMinutes; i++)
        {
            MetricDataTimeslice timeSlice = new MetricDataTimeslice();
            timeSlice.setStartTime(now - millisInOneMinute * i);
            MetricValue v = new MetricValue();
            v.setValue(rand + i);
            timeSlice.setMetricValue(v);
            dataTimeSlices.add(timeSlice);
        }
        data.setDataTimeslices((MetricDataTimeslice[])CollectionUtils.toArray(dataTimeSlices, new MetricDataTimeslice[0]));
        return data;
    }

    public static MetricData[] createMetricDataArray(long[] metricIds, TimeRangeSpecifier t)
    {
        List metricDataArray = new ArrayList();
        // The result array keeps the order of metricIds, one MetricData per id.
        for (long id : metricIds)
        {
            metricDataArray.add(createMetricData(id, t));
        }
        return (MetricData[])CollectionUtils.toArray(metricDataArray, new MetricData[0]);
    }
}
