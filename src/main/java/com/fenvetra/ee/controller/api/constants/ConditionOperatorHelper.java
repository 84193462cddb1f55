package com.fenvetra.ee.controller.api.constants;

public class ConditionOperatorHelper {

    public static String getAbsoluteDisplayName(ConditionOperator operator) {
        return operator == null ? null : operator.name().toLowerCase().replace('_', ' ');
    }

    public static String getBaselineDisplayName(ConditionOperator operator) {
        return operator == null ? null : operator.name().toLowerCase().replace('_', ' ') + " baseline";
    }
}
