package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStack;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.util.spi.TaskScheduler;

/**
 * The proxy's call stack: the call graphs come from the agents' snapshots, so the proxy samples
 * no Java threads of its own.
 */
public class ProxyCallStack extends CallStack {
    public ProxyCallStack(TaskScheduler taskScheduler, SnapshotContext snapshotContext, AgentContext agentContext) {
        super(taskScheduler, snapshotContext, agentContext);
    }
}
