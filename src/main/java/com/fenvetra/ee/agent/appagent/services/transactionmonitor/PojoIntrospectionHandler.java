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
 * The live-mode handler of the POJO introspection operation: while on, it lets the introspection
 * service look at the POJO entry points the agent meets and gathers what the service found.
 */
public class PojoIntrospectionHandler extends MonitoringHandler {
    private final PojoIntrospectionService operation;

    public PojoIntrospectionHandler(CommonService service) {
        this.operation = new PojoIntrospectionService(service);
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
        operation.execute(operationData, listener);
    }

    @Override
    public void stop() {
        operation.cancel();
    }

    @Override
    public boolean matchesEntryPoint(TransactionEntryPointType type) {
        return operation.isEntryPointSupported(type);
    }

    @Override
    public boolean checkEntryPoint(Object instance, Object[] params, TransactionEntryPointType type, Switchable switchable,
            MatchPointResolver resolver, Integer threadId) {
        return operation.matchPojoEntryPoint(instance, params, type, switchable, resolver, threadId);
    }

    @Override
    public void onEntryPoint(TransactionEntryPointType type, Switchable switchable, String datum) {
        // POJO introspection learns only through the match-point check, not from entry points already named
    }
}
