/*
 * Decides per transaction whether to take a snapshot. Only transactions marked as in-flight slow
 * sessions qualify, and at most the policy's per-minute number of them are granted. A task
 * scheduled in the constructor clears the count every 60 seconds, so each window is counted from
 * construction, not by clock minutes.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SnapshotCollectionPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.spi.TaskScheduler;

/**
 * Snapshots of requests that run in an in-flight slow session, at most
 * {@link SnapshotCollectionPolicy#MAX_SNAPSHOTS_TO_COLLECT_PER_MINUTE} a minute; the scheduler
 * opens a new minute.
 */
public class TaskSchedulerHandler implements SnapshotHandler {
    /**
     * Snapshots granted since the last reset; written by the synchronized decision and by the
     * scheduler's reset task.
     */
    private final Counter takenThisMinute = new AtomicCounter(0);

    public TaskSchedulerHandler(TaskScheduler scheduler) {
        // The first reset runs 60 seconds after construction, then every 60 seconds.
        scheduler.schedule(new PeriodicTask() {
            @Override
            public void run() {
                takenThisMinute.set(0);
            }
        }, 60L, 60L, AgentTimeUnit.SECONDS);
    }

    @Override
    public void onConfigurationsChanged(BTConfigurations btConfigurations) {
        // slow sessions are marked on the transactions themselves
    }

    @Override
    public synchronized SnapshotDecision getSnapshotDecision(TransactionContext2 ctx, long btId) {
        // Transactions outside a slow session return before the count is read, so they never use
        // up the minute's budget.
        if (!ctx.isInflightSlowSession()) {
            return SnapshotDecision.NONE;
        }
        // The method is synchronized, so the check and the increment are one step: at one below
        // the limit, one caller takes the last place and the next gets NONE until the reset.
        if (this.takenThisMinute.get() >= SnapshotCollectionPolicy.MAX_SNAPSHOTS_TO_COLLECT_PER_MINUTE) {
            return SnapshotDecision.NONE;
        }
        this.takenThisMinute.increment();
        return new SnapshotDecision(true, "in-flight slow session");
    }

    @Override
    public SnapshotPolicy getPolicyType() {
        return SnapshotPolicy.INFLIGHT_SLOW_SESSION;
    }
}
