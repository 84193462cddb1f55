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
 * The live-mode handler of the URL payload profiling operation: while on, it lets the profiling
 * operation capture the servlet requests that match its definition and gathers the profile.
 */
public class UrlProfilingHandler extends MonitoringHandler {
    private final UrlIntrospectionProfilingHandler operation;

    public UrlProfilingHandler(CommonService service) {
        this.operation = new UrlIntrospectionProfilingHandler(service);
    }

    @Override
    public boolean isActive() {
        return operation.isActive();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<TransientEventData> getEvents() {
        return operation.collectEvents();
    }

    @Override
    public void start(TransientOperationData operationData, OperationListener listener) {
        operation.handleEvent(operationData, listener);
    }

    @Override
    public void stop() {
        operation.finishProfiling();
    }

    @Override
    public boolean matchesEntryPoint(TransactionEntryPointType type) {
        return operation.isEntryPointSupported(type);
    }

    @Override
    public boolean checkEntryPoint(Object instance, Object[] params, TransactionEntryPointType type, Switchable switchable,
            MatchPointResolver resolver, Integer threadId) {
        return operation.tryMatch(instance, params, type, switchable, resolver, threadId);
    }

    @Override
    public void onEntryPoint(TransactionEntryPointType type, Switchable switchable, String datum) {
        // the profile is gathered through the match-point check, which turns request capture on
    }
}
