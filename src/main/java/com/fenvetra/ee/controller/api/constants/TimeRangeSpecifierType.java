/*
 * Six ways to specify a time range, relative to now or fixed times.
 */
package com.fenvetra.ee.controller.api.constants;

public enum TimeRangeSpecifierType {
    ALL, ALL_TIME, BEFORE_NOW, BEFORE_TIME, AFTER_TIME, BETWEEN_TIMES
}
