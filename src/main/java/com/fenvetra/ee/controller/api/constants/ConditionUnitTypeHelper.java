package com.fenvetra.ee.controller.api.constants;

public class ConditionUnitTypeHelper {

    public static String getDisplayName(ConditionUnitType type) {
        return type == null ? null : type.name().toLowerCase().replace('_', ' ');
    }
}
