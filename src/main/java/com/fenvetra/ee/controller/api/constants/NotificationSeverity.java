/*
 * Three severities in declaration order, which compareTo and ordinal follow.
 */
package com.fenvetra.ee.controller.api.constants;

public enum NotificationSeverity {
    INFO, WARN, ERROR
}
