/*
 * Lets implementors report whether exit calls are enabled and handle one from the intercepted
 * call's details. resolve does nothing beyond forwarding its arguments unchanged to
 * handleExitCall.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;

public interface ExitCallInterceptor {
    boolean isExitCallEnabled();

    /**
     * The arguments come in the order resolve passes them: delegate, class name, method name,
     * parameters, thrown, return value, hook and call node.
     */
    void handleExitCall(Object arg0, String arg1, String arg2, Object[] arg3, Throwable arg4, Object arg5, ExitCallHook arg6, CallNode arg7);

    /** Identifies the exit call of the node: the same work as {@link #handleExitCall}. */
    default void resolve(Object delegate, String className, String methodName, Object[] parameters, Throwable thrown, Object returnValue, ExitCallHook hook, CallNode node) {
        handleExitCall(delegate, className, methodName, parameters, thrown, returnValue, hook, node);
    }
}
