package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

/**
 * Sends the agent errors that the safety guards let through.
 */
interface EventDispatcher {
    void dispatch(String className, String methodName, int agentMethodBTID);

    void start();
}
