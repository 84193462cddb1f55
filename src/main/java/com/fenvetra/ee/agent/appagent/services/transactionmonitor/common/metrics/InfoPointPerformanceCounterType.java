/*
 * The three standard metrics of an info point: its average response time, its calls per minute and
 * its errors per minute.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

public enum InfoPointPerformanceCounterType {
    AVERAGE_RESPONSE_TIME,
    CALLS_PER_MIN,
    ERRORS_PER_MIN
}
