/*
 * Describes one request threshold as an evaluation type, three numeric limits and an evaluation
 * window. It is annotated for mapping onto a message in TransactionMonitor.proto. All the numbers
 * are plain ints with no range checks. Nothing here enforces which limit goes with which
 * evaluation type.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * A slow or very slow threshold of business transaction requests.
 */
@ProtoFile("TransactionMonitor.proto")
public class RequestThreshold implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * The field numbers run from 2 to 6. Each must stay stable, because changing one changes which
     * proto field the value maps to.
     */
    @FieldNumber(2)
    private ThresholdEvaluationType evaluationType;
    /**
     * A whole number of milliseconds held in an int, so the largest static threshold is
     * Integer.MAX_VALUE ms, about 24.8 days.
     */
    @FieldNumber(3)
    private int staticThresholdInMillis;
    @FieldNumber(4)
    private int standardDeviationThreshold;
    @FieldNumber(5)
    private int percentageThreshold;
    /**
     * Named in minutes but stored as a bare int that nothing converts or bounds.
     */
    @FieldNumber(6)
    private int percentageThresholdEvaluationMinutes;

    public ThresholdEvaluationType getEvaluationType() {
        return evaluationType;
    }

    public void setEvaluationType(ThresholdEvaluationType evaluationType) {
        this.evaluationType = evaluationType;
    }

    public int getStaticThresholdInMillis() {
        return staticThresholdInMillis;
    }

    public void setStaticThresholdInMillis(int staticThresholdInMillis) {
        this.staticThresholdInMillis = staticThresholdInMillis;
    }

    public int getStandardDeviationThreshold() {
        return standardDeviationThreshold;
    }

    public void setStandardDeviationThreshold(int standardDeviationThreshold) {
        this.standardDeviationThreshold = standardDeviationThreshold;
    }

    public int getPercentageThreshold() {
        return percentageThreshold;
    }

    public void setPercentageThreshold(int percentageThreshold) {
        this.percentageThreshold = percentageThreshold;
    }

    public int getPercentageThresholdEvaluationMinutes() {
        return percentageThresholdEvaluationMinutes;
    }

    public void setPercentageThresholdEvaluationMinutes(int percentageThresholdEvaluationMinutes) {
        this.percentageThresholdEvaluationMinutes = percentageThresholdEvaluationMinutes;
    }
}
