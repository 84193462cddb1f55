package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallStackSession;
import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;

/**
 * The exit call of a custom exit point: it knows the exit point's definition, whose name names the call
 * and whose identifiers say which values of the intercepted call identify the backend.
 */
public class CustomExitCallNode extends CallNode implements CallStackSession {
    private final CustomExitPointDefinition exitPointConfig;
    private boolean nameAsIdentifier;
    private String resolvedName;

    public CustomExitCallNode(CustomExitPointDefinition exitPointConfig) {
        this.exitPointConfig = exitPointConfig;
    }

    public CustomExitPointDefinition getExitPointConfig() {
        return exitPointConfig;
    }

    /** The exit point's configured name. */
    public String getExitName() {
        return exitPointConfig == null ? null : exitPointConfig.getName();
    }

    public void setNameAsIdentifier(boolean nameAsIdentifier) {
        this.nameAsIdentifier = nameAsIdentifier;
    }

    /** The name the exit call was resolved to, from its identifying properties. */
    public void setResolvedName(String resolvedName) {
        this.resolvedName = resolvedName;
    }

    @Override
    public CustomExitPointDefinition getEntryPoint() {
        return exitPointConfig;
    }

    /**
     * The exit point's name is already among the identifying properties when it identifies the call, so the
     * qualified name does not start with it again.
     */
    @Override
    public boolean isAnonymous() {
        return nameAsIdentifier;
    }
}
