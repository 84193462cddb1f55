/*
 * Five states; ALL is declared alongside the four specific ones.
 */
package com.fenvetra.ee.controller.api.constants;

public enum PerformanceState {
    NORMAL, SLOW, STALL, ERROR, ALL
}
