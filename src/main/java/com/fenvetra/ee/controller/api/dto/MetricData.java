/*
 * Carries one metric's id, name, reporting frequency and an ordered array of timeslices, plus
 * static helpers that read values out of those slices. Lookups differ by position:
 * getLatestTimesliceData scans back from the end, while the getMetricValueForFirstTimeslice family
 * reads only index 0 and layers defaults on top (a zero MetricValue, or 0 versus -1 by counter
 * kind). Ordering and map keys rest on metricId alone, while equals and hashCode also cover name,
 * frequency and timeslices. A shared singlePass flag, read at the start of each looping method,
 * cuts each loop to at most one element.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.MetricDataFrequency;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains metric details: id, name, frequency and data timeslices.
 */
public class MetricData implements SingularitySerializable, Comparable<MetricData> {
    private static final long serialVersionUID = 1L;

    /**
     * Pieces that toString concatenates by fixed index.
     */
    private static final String[] TEXT = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
    };

    /**
     * Zero-length array handed out by getEmptyMetricData; it has no elements to change, so one
     * instance serves every caller.
     */
    private static final MetricDataTimeslice[] EMPTY_METRIC_DATA_TIMESLICE = new MetricDataTimeslice[0];

    /**
     * The only field used by compareTo and as the key in convertArrayToMap.
     */
    private long metricId;
    private MetricDataFrequency frequency;
    /**
     * Null until set; the helpers treat a null array and a zero-length one alike, as holding no
     * value.
     */
    private MetricDataTimeslice[] dataTimeslices;
    private String metricName;

    // Reverses the XOR mask applied to this class's string constants.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Leaves metricId at 0 and every reference field null.
     */
    public MetricData() {}

    public MetricData(long metricId, String metricName, MetricDataFrequency frequency) {
        this.metricId = metricId;
        this.metricName = metricName;
        this.frequency = frequency;
    }
    
    public MetricData(long metricId) {
        this.metricId = metricId;
    }

    /**
     * Returns the metric name.
     */
    public String getMetricName() {
        return metricName;
    }

    /**
     * Sets the metric name.
     */
    public void setMetricName(String metricName) {
        this.metricName = metricName;
    }

    /**
     * Unlike getEmptyMetricData, fills every field: id -1, one-minute frequency, a new empty
     * timeslice array and an empty name, so callers never meet a null field.
     */
    public static MetricData createEmptyMetricData() {
        MetricData md = new MetricData();
        md.metricId = -1;
        md.frequency = MetricDataFrequency.ONE_MIN;
        md.dataTimeslices = new MetricDataTimeslice[0];
        md.metricName = "";
        return md;
    }
    
    /**
     * Return the metric id.
     */
    public long getMetricId() {
        return metricId;
    }

    /**
     * Sets the metric id.
     */
    public void setMetricId(long metricId) {
        this.metricId = metricId;
    }

    /**
     * Returns the metric frequency.
     */
    public MetricDataFrequency getFrequency() {
        return frequency;
    }

    /**
     * Sets the metric frequency.
     */
    public void setFrequency(MetricDataFrequency frequency) {
        this.frequency = frequency;
    }

    /**
     * Returns the metric data corresponding to one or more time slices.
     */
    public MetricDataTimeslice[] getDataTimeslices() {
        return dataTimeslices;
    }

    /**
     * Sets the metrics data timeslices.
     */
    public void setDataTimeslices(MetricDataTimeslice... dataTimeslices) {
        // Stores the varargs array itself; a call with no arguments stores a zero-length array,
        // not null.
        this.dataTimeslices = dataTimeslices;
    }

    /**
     * Walks from the last slice toward the first and returns the value of the first non-null slice
     * that has a MetricValue, so trailing empty slices are skipped. Example: slices [v=5, v=7,
     * null] return 7. Returns -1 when the array is null, empty or holds no value.
     */
    public long getLatestTimesliceData()
    {
        boolean singlePass = DynamicRulesManager_Factory.singlePass;
        if (this.dataTimeslices != null)
        {
            for(int i = this.dataTimeslices.length-1; i >= 0; i--) {
                if( this.dataTimeslices[i] != null )
                {
                    MetricValue mv = this.dataTimeslices[i].getMetricValue();
                    if ( mv != null)
                    {
                        return mv.getValue();
                    }
                }
                
                if (singlePass) // stop after the first entry
                {
                    break;
                }
            }
        }
        return -1;
        
    }
    
    @Override
    public String toString() {
        String header = TEXT[6];
        String comma = "";
        // Joins fixed TEXT pieces around super.toString(), the id, the frequency and the timeslice
        // array as formatted by ArrayFormatter.
        return TEXT[3] + super.toString() + TEXT[1] + TEXT[9] + metricId + TEXT[4] + TEXT[7] + frequency + TEXT[5]
                + TEXT[0] + com.fenvetra.ee.util.collections.ArrayFormatter.format(dataTimeslices) + TEXT[8] + TEXT[2];
    }

    /**
     * Returns a {@link MetricData} with an empty timeslice array
     */
    public static MetricData getEmptyMetricData() {
        // Only the timeslices are set; the id stays 0 and the name and frequency stay null, unlike
        // createEmptyMetricData.
        MetricData metricData = new MetricData();
        metricData.setDataTimeslices(EMPTY_METRIC_DATA_TIMESLICE);
        return metricData;
    }
    
    /**
     * Never returns null: a missing first value becomes a new MetricValue(0L).
     */
    public static MetricValue getSafeMetricValueForTimeslice(MetricData metricData) {
        MetricValue metricValue = getMetricValueForFirstTimeslice(metricData);
        if (metricValue == null) {
            metricValue = new MetricValue(0L);
        }
        return metricValue;
    }
    
    public static long getMetricValueForFirstTimeslice(MetricData metricData, boolean isCounter) {
        MetricValue metricValue = getMetricValueForFirstTimeslice(metricData);
        // The default for a missing value depends on the kind of metric: 0 for counters, -1
        // otherwise. Example: a null metricData with isCounter false returns -1.
        return metricValue == null ? (isCounter ? 0 : -1) : metricValue.getValue();
    }
    
    /**
     * Reads only index 0; returns null for a null argument, a null or empty array, or a first
     * slice without a value.
     */
    public static MetricValue getMetricValueForFirstTimeslice(MetricData metricData) {
        if (metricData == null) {
            return null;
        }
        MetricDataTimeslice[] metricDataTimeslices = metricData.getDataTimeslices();
        if (metricDataTimeslices == null || metricDataTimeslices.length == 0) {
            return null;
        }
        return metricDataTimeslices[0].getMetricValue();
    }
    
    /**
     * Returns a new HashMap keyed by metricId; null elements are skipped and a later element with
     * the same id replaces an earlier one. The array argument itself must not be null, since the
     * for-each dereferences it.
     */
    public static Map<Long, MetricData> convertArrayToMap (MetricData[] metricsDataInArray) {
        boolean singlePass = DynamicRulesManager_Factory.singlePass;
        Map<Long, MetricData> metricsDataInMap = new HashMap<>();
        for (MetricData md : metricsDataInArray) {
            
            if(md != null){
                metricsDataInMap.put(md.getMetricId(), md);
            }
            
            if (singlePass) // stop after the first entry
            {
                break;
            }
        }
        return metricsDataInMap;
    }
    
    /**
     * Returns the sum of the metric values of the timeslices starting with the
     * first one whose start time is at or after specificTime.
     */
    public float getSumFromMetricDataTimeslicesAfterSpecificTime (long specificTime) {
         boolean singlePass = DynamicRulesManager_Factory.singlePass;
         if (getDataTimeslices() == null) {
            return 0;
         }
         float sum  = 0;
         boolean goodToCheck = false;
         Date beginUpdateTime = new Date(specificTime);
         MetricDataTimeslice[] metricData = getDataTimeslices();
         
         for( int loop=0 ; loop < metricData.length; loop++){
            
             MetricDataTimeslice val  = metricData[loop];
           
             // Once one slice starts at or after specificTime, goodToCheck stays true, so every
             // later slice is summed even if its start time is earlier or null. Example: start
             // times 10, 30, 20 with specificTime 25 sum the last two slices.
             if (val.getStartTime() != null && val.getStartTime().compareTo(beginUpdateTime) >=0){
                 
                 goodToCheck = true;
                 
             }
             
             if (goodToCheck && val.getMetricValue()!= null){
                 // Adds each slice's getSum(), not getValue(); a slice without a MetricValue adds
                 // nothing.
                 sum+=val.getMetricValue().getSum();
             }
             
             if (singlePass) // stop after the first entry
             {
                 break;
             }
         }
        
        return sum;
    
    }

    @Override
    public int compareTo(MetricData that) {
        // Sorts ascending by metricId and ignores every other field.
        return (int) (this.metricId - that.metricId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MetricData)) {
            return false;
        }

        MetricData that = (MetricData) obj;
        if (this.metricId != that.metricId) {
            return false;
        }

        // The timeslice arrays are compared through CollectionUtils.arraysEqual rather than by
        // reference.
        if (!com.fenvetra.ee.util.collections.CollectionUtils.arraysEqual(this.dataTimeslices, that.dataTimeslices)) {
            return false;
        }

        if (this.frequency != that.frequency) {
            return false;
        }

        // Two null names match; a null name and a non-null one do not.
        if (this.metricName != null ? !this.metricName.equals(that.metricName) : that.metricName != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, as Long.hashCode
        // does, then mixes in the other fields that equals compares, using multiplier 31.
        int result = (int) (metricId ^ (metricId >>> 32));
        result = 31 * result + (metricName != null ? metricName.hashCode() : 0);
        result = 31 * result + (frequency != null ? frequency.hashCode() : 0);
        result = 31 * result + (dataTimeslices != null ? com.fenvetra.ee.util.collections.CollectionUtils.arrayHashCode(dataTimeslices) : 0);
        return result;
    }
}
