/*
 * Lowercases the unit type and spaces its words, e.g. BASELINE_VALUE to "baseline value"; null
 * stays null.
 */
package com.fenvetra.ee.controller.api.constants;

import java.util.Locale;

public class ConditionUnitTypeHelper {

    public static String getDisplayName(ConditionUnitType type) {
        return type == null ? null : type.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }
}
