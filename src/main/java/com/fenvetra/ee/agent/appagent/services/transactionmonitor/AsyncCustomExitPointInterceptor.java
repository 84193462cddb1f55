/*
 * Marks custom exit calls as asynchronous. All tracking, suppression and metric reporting is
 * inherited from CustomExitPointInterceptor; only the reported exit point type (CUSTOM_ASYNC), the
 * name and description taken from labels, and the interceptor id from the registry are changed.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class AsyncCustomExitPointInterceptor extends CustomExitPointInterceptor {

    /**
     * Index 0 is returned by getName and index 1 by getDescription.
     */
    private static final String[] labels = {"", ""};

    public static final String ASYNC_TYPE_ID = "";
    public static final String ASYNC_TYPE_NAME = "";


    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.CUSTOM_ASYNC;
    }

    @Override
    public String getName() {
        return labels[0];
    }

    @Override
    public String getDescription() {
        return labels[1];
    }

    @Override
    public int getInterceptorId() {
        return FastInterceptorClassRegistry.getAsyncCustomExitPointInterceptorId();
    }

}
