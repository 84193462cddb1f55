/*
 * Seven functions, from a plain value to sums and counts.
 */
package com.fenvetra.ee.controller.api.constants;

public enum FunctionType {
    VALUE, CURRENT, MIN, MAX, SUM, COUNT, GROUP_COUNT
}
