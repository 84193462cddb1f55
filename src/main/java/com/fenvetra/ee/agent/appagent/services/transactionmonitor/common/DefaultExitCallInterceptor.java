package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;

/**
 * Exit call status of an exit made through an instrumentation SDK exit template: the template gives no
 * backend properties of its own here, so the call is identified by the exit point name of its interceptor.
 */
public class DefaultExitCallInterceptor implements ExitCallInterceptor {

    @Override
    public boolean isExitCallEnabled() {
        return true;
    }

    @Override
    public void handleExitCall(Object invokedObject, String className, String methodName, Object[] params,
                               Throwable thrown, Object returnValue, ExitCallHook hook, CallNode node) {
        if (node != null && !node.hasIdentity() && node.getIdentifier() != null) {
            node.setName(node.getIdentifier());
        }
    }
}
