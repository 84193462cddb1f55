/*
 * An enum with no constants, so only null can hold this type.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum POJOGathererType {
}
