/*
 * Carries one streamed metric sample as a transient-operation result: metric id, metric name,
 * timestamp, rollup type and raw value. All fields are plain stored values with setters. toString
 * prints the id, name, timestamp and raw value with four labels filled at class initialization. It
 * leaves out the rollup type.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.appdynamics.ApiDto;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

import java.util.Date;

@ApiDto(enabled = true)
public class StreamingMetricData implements ITransientOperationResult {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it may be null. toString then prints the text null instead of failing.
     */
    private Long metricId;
    private String metricName;
    /**
     * Date is mutable and is stored and returned by reference. A caller that changes it afterwards
     * changes this sample's timestamp.
     */
    private Date timeStamp;
    private MetricTimeRollupType type;
    private RawMetricValue rawMetricValue;

    public StreamingMetricData() {
    }

    public Long getMetricId() {
        return metricId;
    }

    public void setMetricId(Long metricId) {
        this.metricId = metricId;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }

    public RawMetricValue getRawMetricValue() {
        return rawMetricValue;
    }

    public void setRawMetricValue(RawMetricValue rawMetricValue) {
        this.rawMetricValue = rawMetricValue;
    }

    public String getMetricName() {
        return metricName;
    }

    public void setMetricName(String metricName) {
        this.metricName = metricName;
    }

    @Override
    public String toString() {
        // Labels are used in the order 1, 2, 3, 0. The rollup type field does not appear, and the
        // trailing empty literal adds no characters.
        return labels[1] + metricId + labels[2] + metricName + labels[3] + timeStamp +
                labels[0] +
                rawMetricValue +
                "";
    }

    public void setType(MetricTimeRollupType type) {
        this.type = type;
    }

    public MetricTimeRollupType getType() {
        return type;
    }

    /**
     * Has four slots, matching the four literals in the static block below. A length mismatch
     * would leave null slots or throw during class initialization.
     */
    private static final String labels[] = new String[4];

    static {
        String str[] = new String[]{
                "", "", "", ""
        };
        // Each literal passes through decode, which XORs characters with a key cycling every five
        // positions and interns the result.
        for (int i = 0; i < str.length; i++) {
            labels[i] = decode(str[i]);
        }
    }

    // XOR-decodes an obfuscated string literal
    static String decode(String s) {
        char a[] = s.toCharArray();
        for (int i = 0; i < a.length; i++) {
            // The key for index i depends only on i % 5, so the same literal always yields the
            // same label.
            a[i] ^= i % 5 == 3 ? 35 : i % 5 == 1 ? 45 : i % 5 == 2 ? 36 : i % 5 == 4 ? 29 : i % 5 == 0 ? 68 : 45;
        }
        return new String(a).intern();
    }
}
