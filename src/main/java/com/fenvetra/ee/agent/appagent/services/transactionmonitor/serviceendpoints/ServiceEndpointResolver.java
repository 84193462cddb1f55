package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThreadTransactionState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

/**
 * Finds the service endpoint that an intercepted call belongs to.
 */
public interface ServiceEndpointResolver {

    ServiceEndpointId discoverSyncEndpoint(ThreadTransactionState ctx, TransactionContext2 ctx2, Object caller, String className,
            String methodName, Object[] args, int transType, AgentRuntime agentRuntime, Clock clock,
            MatchPointResolver resolver, MatchPointMatcher matcher, Switchable cxt);

    ServiceEndpointId discoverAsyncEndpoint(Object caller, String className, String methodName, Object[] args, int transType,
            TransactionInfo tInfo, TransactionContext ctx, AgentRuntime agentRuntime);

    void setRecording(boolean recording);
}
