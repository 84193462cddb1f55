package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;

import javax.inject.Inject;

/**
 * What an entry interceptor works with: the agent runtime, the agent state and the transaction monitor
 * service that captures request parameters. The kernel builds one and hands it to the interceptors.
 */
public class MonitorContext {
    private final TransactionMonitorService2 parameterCapture;

    @Inject
    public MonitorContext(AgentContext agentContext, ConfigSource serviceRegistry,
            TransactionMonitorService2 parameterCapture) {
        this.parameterCapture = parameterCapture;
    }

    public AgentContext2 getAgentState() {
        return AgentContext2.getInstance();
    }

    public TransactionMonitorService2 getParameterCapture() {
        return parameterCapture;
    }

    public AgentRuntime getRuntime() {
        return AgentContext.getRuntime();
    }

    public TransactionMonitor getTransactionMonitor() {
        return AgentContext.getTransactionMonitor();
    }
}
