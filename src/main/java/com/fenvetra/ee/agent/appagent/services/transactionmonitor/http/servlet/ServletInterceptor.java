/*
 * Routes each hook of ServletInterceptorBase through a second method that subclasses override.
 * Overriding extractFirstArgument, createTracker or isTrackingEnabled therefore changes the base
 * behaviour, while the base versions stay reachable through super.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;

/**
 * The servlet interceptor with the hooks that servlet-like entry points (other HTTP
 * engines) override: how the request is found, how its context is made, and whether it is tracked.
 */
public class ServletInterceptor extends ServletInterceptorBase {

    @Override
    protected Object getRequestObject(Object[] methodArgs) {
        return extractFirstArgument(methodArgs);
    }

    protected Object extractFirstArgument(Object[] args) {
        return super.getRequestObject(args);
    }

    @Override
    protected HttpRequestContext createServletTransaction(TransactionContext transCtx, Object servletRequest, Object servletResponse, String className) {
        return createTracker(transCtx, servletRequest, servletResponse, className);
    }

    /**
     * Calls the base class's createServletTransaction directly, so a subclass override of
     * createTracker can still reach the default through super.
     */
    protected HttpRequestContext createTracker(TransactionContext context, Object request, Object response, String name) {
        return super.createServletTransaction(context, request, response, name);
    }

    /**
     * isTrackingEnabled is checked first, so when it returns false the base acceptance check never
     * runs.
     */
    @Override
    protected boolean isAcceptedInvocation(Object instance, String className, String methodName, Object[] methodArgs) {
        return isTrackingEnabled() && super.isAcceptedInvocation(instance, className, methodName, methodArgs);
    }

    protected boolean isTrackingEnabled() {
        return true;
    }

    /**
     * Reports the name from getName as its category.
     */
    public String getCategory() {
        return getName();
    }
}
