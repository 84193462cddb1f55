package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.util.spi.TaskScheduler;

/**
 * The call stack that keeps no count of stack samples: the samplers' own limits bound them.
 */
public class LightCallStack extends CallStack {
    public LightCallStack(TaskScheduler scheduler, SnapshotContext snapshotContext, AgentContext agentContext) {
        super(scheduler, snapshotContext, agentContext);
    }

    @Override
    public CallStack switchMode() {
        return handOver(new FullCallStack(scheduler, snapshotContext, agentContext));
    }
}
