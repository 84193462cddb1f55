/*
 * Counts stack samples against a per-minute budget. start schedules a task that clears the count
 * every minute, tryIncrement takes one place until snapshotsPerMinute is reached, and stop cancels
 * the task. Without start the count is never cleared, so once the budget is spent tryIncrement
 * keeps returning false. switchMode hands its state to a LightCallStack.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The call stack whose stack samples are counted: at most {@link SnapshotSettings2#snapshotsPerMinute}
 * samples each minute.
 */
public class FullCallStack extends CallStack {
    private final AtomicInteger samplesThisMinute = new AtomicInteger();
    private volatile ScheduledTask resetTask;

    public FullCallStack(TaskScheduler scheduler, SnapshotContext snapshotContext, AgentContext agentContext) {
        super(scheduler, snapshotContext, agentContext);
    }

    @Override
    public void start() {
        resetTask = scheduler.scheduleAtFixedRate(new PeriodicTask() {
            @Override
            public void run() {
                samplesThisMinute.set(0);
            }
        }, 1, 1, AgentTimeUnit.MINUTES);
    }

    @Override
    public void stop() {
        // Reads the field once, so a concurrent stop cannot null it between the check and the
        // cancel; false lets a running reset finish.
        ScheduledTask task = resetTask;
        if (task != null) {
            task.cancel(false);
            resetTask = null;
        }
    }

    @Override
    public boolean tryIncrement() {
        // Compare-and-set loop: with a limit of 20 and a count of 19, two threads both read 19;
        // one sets 20 and returns true, the other's set fails, it rereads 20 and returns false.
        while (true) {
            int taken = samplesThisMinute.get();
            if (taken >= SnapshotSettings2.snapshotsPerMinute) {
                return false;
            }
            if (samplesThisMinute.compareAndSet(taken, taken + 1)) {
                return true;
            }
        }
    }

    @Override
    public CallStack switchMode() {
        // handOver stops this one first, which cancels its reset task, then copies the settings
        // and pending transactions.
        return handOver(new LightCallStack(scheduler, snapshotContext, agentContext));
    }
}
