package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

/**
 * Receives the errors raised in instrumented code.
 */
interface SafetyEventSink {
    void handleError(boolean fromThread, String className, String methodName, int agentMethodBTID,
                     Class classNamespaceToIgnore);

    void handleMethodError(boolean errorFlagRaised, MethodExecutionEnvironment dataContext);

    void start();

    void stop();
}
