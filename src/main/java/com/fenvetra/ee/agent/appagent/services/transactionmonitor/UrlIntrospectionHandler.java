/*
 * Adapts a UrlIntrospectionOperation to the MonitoringHandler contract. Each override forwards to
 * exactly one operation method, so all session state lives in the operation the constructor
 * creates from the given service. start passes the operation data and listener, the entry point
 * checks and notices pass through unchanged, getEvents returns the operation's drained events, and
 * stop ends the session.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.MonitoringHandler;
import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;

import java.util.List;

/**
 * The live-mode handler of the URL introspection operation: while on, it hands the servlet entry
 * points the agent meets to the introspection operation and gathers the URL data it records.
 */
public class UrlIntrospectionHandler extends MonitoringHandler {
    /**
     * The handler builds one operation in its constructor and keeps no other state, so isActive
     * and the event list reflect only that operation.
     */
    private final UrlIntrospectionOperation operation;

    public UrlIntrospectionHandler(CommonService service) {
        this.operation = new UrlIntrospectionOperation(service);
    }

    @Override
    public boolean isActive() {
        return operation.isActive();
    }

    /**
     * The suppression covers an unchecked conversion of the operation's result to a list of
     * TransientEventData.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<TransientEventData> getEvents() {
        return operation.drainEvents();
    }

    @Override
    public void start(TransientOperationData operationData, OperationListener listener) {
        operation.handleOperation(operationData, listener);
    }

    @Override
    public void stop() {
        operation.endSession();
    }

    @Override
    public boolean matchesEntryPoint(TransactionEntryPointType type) {
        return operation.acceptsEntryPoint(type);
    }

    /**
     * The instance, parameters, resolver and thread id pass through untouched; the returned
     * boolean is the operation's answer.
     */
    @Override
    public boolean checkEntryPoint(Object instance, Object[] params, TransactionEntryPointType type, Switchable switchable,
            MatchPointResolver resolver, Integer threadId) {
        return operation.discoverMatchPoint(instance, params, type, switchable, resolver, threadId);
    }

    /**
     * Unlike UrlProfilingHandler, which ignores this notice, this handler forwards the entry point
     * type, switchable and datum to the operation.
     */
    @Override
    public void onEntryPoint(TransactionEntryPointType type, Switchable switchable, String datum) {
        operation.onServletEntry(type, switchable, datum);
    }
}
