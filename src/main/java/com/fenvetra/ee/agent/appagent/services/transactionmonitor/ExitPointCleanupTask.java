/*
 * Periodic task that clears the cached call context and exit call of each TurboExitPoint held by
 * ExitPointManager, so the next intercepted call can set them again through their set-once
 * setters.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.AgentRunnable;

import java.util.Collection;

class ExitPointCleanupTask implements AgentRunnable {
    ExitPointCleanupTask() {}

    @Override
    public void run() {
        int controlCounter = DynamicRulesManager_Factory.controlCounter;
        // Iterates the live values view of a ConcurrentHashMap, which tolerates puts and removals
        // from other threads during the loop.
        for (TurboExitPoint point : (Collection<TurboExitPoint>) ExitPointManager.turboExitPointMap().values()) {
            point.reset();
            if (controlCounter != 0) {
                break;
            }
        }
    }
}
