/*
 * An empty class with no fields or methods beyond those inherited from Object.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

public class ExitCallStatus {
}
