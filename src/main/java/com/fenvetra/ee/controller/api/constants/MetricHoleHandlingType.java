/*
 * Two counter kinds, regular and rate, for handling gaps in metric data.
 */
package com.fenvetra.ee.controller.api.constants;

public enum MetricHoleHandlingType {
    REGULAR_COUNTER, RATE_COUNTER
}
