/*
 * Maps each enum constant, by its ordinal, to a small case number so that a switch can branch on
 * an int.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.JMSPropertyType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.PropertyMatchType;

/**
 * The case numbers that the switches of JmsMessageMatcher use for the property match types
 * and the property value types.
 */
final class PropertyMatchSwitchMap {

    /**
     * Sized to each enum so every ordinal is a valid index; constants not set below stay 0, a
     * value none of the numbers set here use.
     */
    static final int[] matchTypeCases = new int[PropertyMatchType.values().length];
    static final int[] propertyTypeCases = new int[JMSPropertyType.values().length];

    static {
        // Case numbers start at 1: matchTypeCases[COMPARE_VALUE.ordinal()] is 3 wherever
        // COMPARE_VALUE sits in the enum.
        matchTypeCases[PropertyMatchType.CHECK_FOR_EXISTENCE.ordinal()] = 1;
        matchTypeCases[PropertyMatchType.CHECK_FOR_NON_EXISTENCE.ordinal()] = 2;
        matchTypeCases[PropertyMatchType.COMPARE_VALUE.ordinal()] = 3;
        propertyTypeCases[JMSPropertyType.BOOLEAN.ordinal()] = 1;
        propertyTypeCases[JMSPropertyType.BYTE.ordinal()] = 2;
        propertyTypeCases[JMSPropertyType.DOUBLE.ordinal()] = 3;
        propertyTypeCases[JMSPropertyType.FLOAT.ordinal()] = 4;
        propertyTypeCases[JMSPropertyType.INT.ordinal()] = 5;
        propertyTypeCases[JMSPropertyType.LONG.ordinal()] = 6;
        propertyTypeCases[JMSPropertyType.STRING.ordinal()] = 7;
    }

    private PropertyMatchSwitchMap() {
    }
}
