package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Base of the interceptors of outgoing HTTP calls made through a client library: the subclass tells where a
 * call goes ({@link #resolveExitPoint}) and passes the correlation header on in
 * {@link #onBeginExitCall}; this class tracks each call that has a destination as an HTTP exit call and
 * reports that destination as the call's detail.
 */
public abstract class AbstractHttpExitInterceptor extends AbstractExitCallInterceptor {

    /** Reads the destination of the intercepted request and writes the correlation header into it. */
    protected final HttpRequestCorrelation continuingTransactionLimit = new HttpRequestCorrelation();

    /** Uses the default transaction monitor and the kernel's context. */
    public AbstractHttpExitInterceptor() {
        super();
    }

    /** Where the intercepted call goes; null when it can't be told, and then the call isn't tracked. */
    protected abstract HandlerMethod resolveExitPoint(Object invokedObject, String declaringClassName,
                                                      String methodName, Object[] params);

    /** Whether the subclass passes the correlation header on with the call. */
    protected boolean supportsCorrelation() {
        return false;
    }

    @Override
    protected boolean isTracking() {
        return true;
    }

    @Override
    protected boolean isLevelEnabled(int agentNodePropertiesIndex) {
        return false;
    }

    @Override
    protected boolean isSecondaryLevelEnabled(int agentNodePropertiesIndex) {
        return false;
    }

    @Override
    protected boolean shouldTrackState(CallNode node) {
        return true;
    }

    @Override
    protected CallNode createState(TransactionContext context, AbstractExitCallInterceptor interceptor,
                                   Object invokedObject, String declaringClassName, String methodName,
                                   Object[] params, int agentNodePropertiesIndex) {
        HandlerMethod exitPoint = resolveExitPoint(invokedObject, declaringClassName, methodName, params);
        return exitPoint == null ? null : new InterceptionContext(this, exitPoint);
    }

    @Override
    protected ExitCallInterceptor resolveExitCallStatus(Object invokedObject, String declaringClassName,
                                                        String methodName, Object[] params, Throwable throwable,
                                                        Object returnValue, ExitCallHook hook, CallNode node) {
        return NoOpExitCall.getInstance();
    }

    @Override
    protected void onExitCallTracked(CallNode node, Object invokedObject, String declaringClassName,
                                     String methodName, Object[] params, Throwable throwable,
                                     Object returnValue, SnapshotExitCall call) {
        if (node instanceof InterceptionContext && call != null) {
            HandlerMethod exitPoint = ((InterceptionContext) node).getExitPoint();
            if (exitPoint != null) {
                call.setDetailString(exitPoint.getDetailString());
            }
        }
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.HTTP;
    }
}
