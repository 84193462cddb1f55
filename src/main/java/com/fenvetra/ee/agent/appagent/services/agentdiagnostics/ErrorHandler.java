package com.fenvetra.ee.agent.appagent.services.agentdiagnostics;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

/**
 * Receives the errors raised by the agent's code inside instrumented methods.
 */
public interface ErrorHandler {
    void handleError(boolean fromThread, String className, String methodName, int agentMethodBTID,
                     Class classNamespaceToIgnore);

    void handleMethodError(boolean errorFlagRaised, MethodExecutionEnvironment dataContext);

    void start();

    void stop();
}
