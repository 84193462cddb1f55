package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * The custom exit point interceptor of the activities that are handed on asynchronously: its exit calls are of the
 * asynchronous custom type.
 */
public class AsyncExitPointInterceptor extends CustomExitPointInterceptor {

    @Override
    public int getInterceptorId() {
        return FastInterceptorClassRegistry.getAsyncCustomExitPointInterceptorId();
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.CUSTOM_ASYNC;
    }
}
