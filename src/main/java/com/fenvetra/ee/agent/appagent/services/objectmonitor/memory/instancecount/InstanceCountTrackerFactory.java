/*
 * Builds the agent's instance counter: each call returns a new InstanceCountTracker with the given
 * logger, typed as FastModeInterceptor.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount;

import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.util.logging.Logger2;

/**
 * Makes the instance count tracker of the agent.
 */
final class InstanceCountTrackerFactory {
    /**
     * Private, so the class is used only through its static method.
     */
    private InstanceCountTrackerFactory() {
    }

    static FastModeInterceptor create(Logger2 logger, AgentContext agentContext) {
        return new InstanceCountTracker(logger);
    }
}
