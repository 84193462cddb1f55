/*
 * Returns the agent runtime held by AgentContext, looking it up again on every call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
public class TransactionMonitorContext {
    public static AgentRuntime getAgentRuntime() {
        return AgentContext.getRuntime();
    }
}
