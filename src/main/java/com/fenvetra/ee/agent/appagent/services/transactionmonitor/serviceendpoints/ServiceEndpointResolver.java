package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.DetectionContext;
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

    /**
     * The service endpoint of a call as a transaction detector asks for it: {@link #discoverSyncEndpoint}, with
     * the detection settings of the entry point type. Settings other than a {@link Clock} carry no service
     * endpoint rules, so no endpoint is found with them.
     */
    default ServiceEndpointId resolve(ThreadTransactionState ctx, TransactionContext2 ctx2, Object caller,
            String className, String methodName, Object[] args, int transType, AgentRuntime agentRuntime,
            DetectionContext detectionContext, MatchPointResolver resolver, MatchPointMatcher matcher, Switchable cxt) {
        if (!(detectionContext instanceof Clock)) {
            return null;
        }
        return discoverSyncEndpoint(ctx, ctx2, caller, className, methodName, args, transType, agentRuntime,
                (Clock) detectionContext, resolver, matcher, cxt);
    }

    /** Records the call of the current service endpoint as errored or not: {@link #setRecording}. */
    default void setErrored(boolean errored) {
        setRecording(errored);
    }
}
