package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;

/**
 * Call node of a custom exit point: keeps the configured definition and the reference id it was
 * entered under, so the interceptor can name, correlate and measure the exit call on its way out.
 */
public class CustomExitPointContext extends CallNode {
    private CustomExitPointDefinition definition;
    private String exitPointRefId;
    private int ruleId;

    public CustomExitPointContext() {
    }

    public CustomExitPointContext(AbstractExitCallInterceptor interceptor, CustomExitPointDefinition definition, String exitPointRefId, int ruleId) {
        super(interceptor);
        this.definition = definition;
        this.exitPointRefId = exitPointRefId;
        this.ruleId = ruleId;
    }

    public CustomExitPointDefinition getDefinition() {
        return definition;
    }

    public String getExitPointRefId() {
        return exitPointRefId;
    }

    public int getRuleId() {
        return ruleId;
    }
}
