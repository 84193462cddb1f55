/*
 * Splits an HTTP client interceptor into a fixed begin/end flow and subclass hooks. At method
 * begin, only calls that the subclass marks as exit calls get a target, and that target is wrapped
 * in an InterceptionContext returned as the call's state. At method end, that state gates error
 * reporting, which the subclass performs against the current thread's transaction context.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Base of the interceptors on HTTP client calls: finds the target of the call when it starts
 * and reports the error when it fails.
 */
public abstract class HttpExitInterceptorBase extends AbstractInterceptor {

    protected abstract boolean isEligible(CallNode entry);

    protected abstract boolean isExitCall(int invocationId);

    protected abstract boolean isEntryCall(int invocationId);

    protected abstract boolean isReportable();

    protected abstract HandlerMethod createExitCall(Object invoked, String clazz, String method, Object[] params);

    protected abstract void reportError(Object invoked, String clazz, String method, Object[] params,
            Throwable error, Object returnValue, TransactionContext2 context, int invocationId);

    @Override
    public Object onMethodBeginTracked(Object invoked, String clazz, String method, Object[] params, int invocationId) {
        // Returning null means no state, which onMethodEndTracked treats as nothing to report.
        if (!isExitCall(invocationId)) {
            return null;
        }
        // A null target also yields null state, so a call whose destination can't be found is
        // never reported.
        HandlerMethod exitPoint = createExitCall(invoked, clazz, method, params);
        return exitPoint == null ? null : new InterceptionContext(this, exitPoint);
    }

    @Override
    public void onMethodEndTracked(Object invoked, Object returnValue, String clazz, String method, Object[] params,
            Throwable error, Object state, int invocationId) {
        // Reports only when begin produced state, the call threw, and the subclass allows
        // reporting; a normal return or an untracked call stops here.
        if (state == null || error == null || !isReportable()) {
            return;
        }
        // The context is read from the current thread. With no transaction running it is null, and
        // the error is dropped.
        TransactionContext2 context = AgentContext.getTransactionMonitor().getThreadContext().getTransactionContext();
        if (context != null) {
            reportError(invoked, clazz, method, params, error, returnValue, context, invocationId);
        }
    }
}
