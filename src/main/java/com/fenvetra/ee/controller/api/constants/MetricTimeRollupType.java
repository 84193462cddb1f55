/*
 * SUM and CURRENT here are distinct from FunctionType's constants of the same names.
 */
package com.fenvetra.ee.controller.api.constants;

public enum MetricTimeRollupType {
    AVERAGE, SUM, CURRENT
}
