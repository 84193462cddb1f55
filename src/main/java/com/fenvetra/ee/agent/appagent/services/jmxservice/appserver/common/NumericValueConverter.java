package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.controller.api.dto.jmx.JMXAttributeDefinition;

/**
 * Turns the value of a JMX attribute into the whole number a metric records.
 */
public final class NumericValueConverter {
    private NumericValueConverter() {
    }

    /**
     * @return the value as a long: numbers are rounded, booleans give 1 or 0 and numeric text is
     * parsed; null for anything else
     */
    public static Long toLong(Object value, JMXAttributeDefinition definition) {
        if (value instanceof Number) {
            Number number = (Number) value;
            return value instanceof Double || value instanceof Float
                    ? Long.valueOf(Math.round(number.doubleValue())) : Long.valueOf(number.longValue());
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? 1L : 0L;
        }
        if (value instanceof String) {
            try {
                return Long.valueOf(Math.round(Double.parseDouble(((String) value).trim())));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
