/*
 * An enum without constants, so only null can hold this type.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb;

public enum EJBType {
}
