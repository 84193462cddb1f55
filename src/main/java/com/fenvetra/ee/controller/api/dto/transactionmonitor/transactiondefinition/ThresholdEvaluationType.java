package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

/**
 * How a request threshold is evaluated: a fixed time, or a deviation from the average.
 */
public enum ThresholdEvaluationType {

    STATIC, STANDARD_DEVIATION, PERCENTAGE_DEVIATION;
}
