/*
 * Builds display names by lowercasing the constant's name and turning underscores into spaces; a
 * null operator gives null.
 */
package com.fenvetra.ee.controller.api.constants;

import java.util.Locale;

public class ConditionOperatorHelper {

    public static String getAbsoluteDisplayName(ConditionOperator operator) {
        return operator == null ? null : operator.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    public static String getBaselineDisplayName(ConditionOperator operator) {
        // For example, LESS_THAN_EQUALS gives "less than equals baseline".
        return operator == null ? null : operator.name().toLowerCase(Locale.ROOT).replace('_', ' ') + " baseline";
    }
}
