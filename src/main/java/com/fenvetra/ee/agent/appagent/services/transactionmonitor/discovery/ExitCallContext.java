package com.fenvetra.ee.agent.appagent.services.transactionmonitor.discovery;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;

/**
 * Call node of a discovered exit call, which also keeps the name resolved for the call's target.
 */
public class ExitCallContext extends CallNode {
    private String targetName;

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetName() {
        return targetName;
    }
}
