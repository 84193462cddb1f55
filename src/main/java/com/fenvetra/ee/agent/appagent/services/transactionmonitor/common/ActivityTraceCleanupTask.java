/*
 * Ends every expired activity trace of one manager each time it runs. All state lives in the
 * manager and is read through its static accessors. For each expired trace it takes the trace out
 * of the manager's map and its target id out of the target table. It then stops collection, lowers
 * the running-trace counter, publishes the gathered event and marks the operation successful.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.ActivityTraceTarget;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.Map;

/**
 * Ends the activity traces of a manager whose duration is over: their rules are taken out, what they gathered
 * is sent as an event and their operation is marked done.
 */
public class ActivityTraceCleanupTask implements PeriodicTask {
    private final ActivityTraceManager manager;

    /** @param unused the manager's call passes null here */
    public ActivityTraceCleanupTask(ActivityTraceManager manager, Object unused) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // While the manager is paused no trace is ended, even one long past its duration.
        if (ActivityTraceManager.isPaused(manager)) {
            return;
        }
        try {
            // One timestamp serves both the expiry check and every event published in this run.
            long now = System.currentTimeMillis();
            Map<ActivityTraceTarget, ActivityTrace> traces = ActivityTraceManager.getActivityTraces(manager);
            for (Map.Entry<ActivityTraceTarget, ActivityTrace> entry : traces.entrySet()) {
                ActivityTrace trace = entry.getValue();
                if (!trace.isExpired(now)) {
                    continue;
                }
                ActivityTraceTarget target = entry.getKey();
                // Each trace is removed before its event is published, so an expired trace is
                // reported once, not again on the next run.
                traces.remove(target);
                ActivityTraceManager.getTraceTargets(manager).remove(target.getTargetId());
                ActivityTraceManager.getTraceCollector(manager).stopTrace(target.getTargetName(), target.getTargetType(),
                        target.getTargetId());
                // Lowers the running-trace counter by exactly one per trace ended here.
                FastInterceptorClassRegistryBoot.incrementActivityTracesThatAreRunning(-1);
                ActivityTraceManager.getAgentServices(manager).publishEvent(trace.toEvent(now));
                // An operation id of -1 means no operation is waiting on this trace, so no status
                // is written.
                if (target.getOperationId() != -1L) {
                    ActivityTraceManager.getOperationStatuses(manager).put(target.getOperationId(),
                            AppAgentOperationStatus.SUCCESSFUL);
                }
            }
        } catch (Throwable t) {
            // Catching Throwable keeps a failure from escaping the periodic task. Traces not yet
            // reached stay in the map and are found again on a later run.
            ActivityTraceManager.getLogger(manager).error("Activity traces could not be ended", t);
        }
    }
}
