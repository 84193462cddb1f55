/*
 * How a metric the configuration defines on an info point rolls up: as an average or as a sum.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

public enum CustomInfoPointPerformanceCounterType {
    AVERAGE,
    SUM
}
