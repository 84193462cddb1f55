package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
public class CustomExitCallNode extends CallNode {
    public Object getExitPointConfig() {
        return null;
    }

    public void setNameAsIdentifier(boolean arg0) {
    }
}
