package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.events.TransientOperationData;

/**
 * An operation handler that, once started, stays active and watches the entry points the agent meets
 * until it is stopped.
 */
public abstract class MonitoringHandler extends OperationHandler {
    public abstract void start(TransientOperationData operation, OperationListener listener);

    public abstract boolean checkEntryPoint(Object instance, Object[] params, TransactionEntryPointType type, Switchable switchable,
            MatchPointResolver resolver, Integer threadId);

    public abstract boolean matchesEntryPoint(TransactionEntryPointType type);

    public abstract void onEntryPoint(TransactionEntryPointType type, Switchable switchable, String datum);

    public abstract void stop();
}
