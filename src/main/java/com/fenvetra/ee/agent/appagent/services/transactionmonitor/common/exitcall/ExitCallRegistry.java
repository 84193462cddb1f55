/*
 * Holds three public Object fields, each null until something assigns it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

public class ExitCallRegistry {
    public Object HTTPExitCallConstants;

    public Object JDBCExitCallConstants;

    public Object JMSExitCallConstants;

}
