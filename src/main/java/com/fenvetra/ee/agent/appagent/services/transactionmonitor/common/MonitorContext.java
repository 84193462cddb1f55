package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.AgentServices;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;

/**
 * What an entry interceptor works with: the agent runtime, the agent state and the transaction monitor
 * service that captures request parameters.
 */
public class MonitorContext {
    public AgentContext2 getAgentState() {
        return AgentContext2.getInstance();
    }

    public TransactionMonitorService2 getParameterCapture() {
        AgentServices services = AgentKernel.getAgentServices();
        return services == null ? null : services.getTransactionMonitorService();
    }

    public AgentRuntime getRuntime() {
        return AgentContext.getRuntime();
    }

    public TransactionMonitor getTransactionMonitor() {
        return AgentContext.getTransactionMonitor();
    }
}
