/*
 * A single frequency constant, so values() returns exactly one element.
 */
package com.fenvetra.ee.controller.api.constants;

public enum MetricDataFrequency {
    ONE_MIN
}
