/*
 * A single-constant enum, DEFINITIONS, with no fields or methods of its own.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public enum TransactionMonitorInterceptors {
    DEFINITIONS
}
