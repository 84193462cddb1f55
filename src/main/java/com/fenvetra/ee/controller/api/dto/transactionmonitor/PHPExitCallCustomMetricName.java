/*
 * Four metric names for PHP exit calls; ordinals follow declaration order.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

public enum PHPExitCallCustomMetricName {

    READ, WRITE, READ_WRITE, MISC;
}
