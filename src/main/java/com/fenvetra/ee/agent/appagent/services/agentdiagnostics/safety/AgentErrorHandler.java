package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The agent's error handler: an error raised in instrumented code raises the agent's error flag
 * and is counted for the debug connector before the safety events handle it.
 */
public class AgentErrorHandler extends ErrorEventHandler {
    private static final AtomicInteger debugErrorCount = new AtomicInteger();

    /** @param configurator the kernel's naming configuration; the handler reads its limits from {@link SafetyConfig} */
    public AgentErrorHandler(Object configurator) {
        super(null, SafetyConfig.getInstance());
    }

    @Override
    public void handleError(boolean fromThread, String className, String methodName, int agentMethodBTID,
                            Class classNamespaceToIgnore) {
        SafetyController.raiseErrorFlag();
        debugErrorCount.incrementAndGet();
        super.handleError(fromThread, className, methodName, agentMethodBTID, classNamespaceToIgnore);
    }

    public static boolean safeIsErrorFlagRaised() {
        try {
            return SafetyController.isErrorFlagRaised();
        } catch (Throwable t) {
            return false;
        }
    }

    public static int getDebugErrorCount() {
        return debugErrorCount.get();
    }
}
