/*
 * Has a single constant, so values() returns one element.
 */
package com.fenvetra.ee.controller.api.constants;

public enum EventCorrelationType {
    ADD_ID
}
