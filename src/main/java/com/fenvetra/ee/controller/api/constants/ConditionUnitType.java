/*
 * Four unit types, one absolute and three baseline-based; ConditionUnitTypeHelper names them.
 */
package com.fenvetra.ee.controller.api.constants;

public enum ConditionUnitType {
    ABSOLUTE, BASELINE_STANDARD_DEVIATION, BASELINE_PERCENTAGE, BASELINE_VALUE
}
