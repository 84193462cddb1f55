/*
 * An empty class: it declares no fields or methods.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi;

public class ReportedError {
}
