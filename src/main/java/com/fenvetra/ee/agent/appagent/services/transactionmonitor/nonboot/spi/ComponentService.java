package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.commonservices.IAgentRuntimeInfo;

/**
 * Hands the metric reporters the identity (component and node ids) of the agent they report for.
 */
public class ComponentService {
    private final IAgentRuntimeInfo componentIdentity;

    public ComponentService(IAgentRuntimeInfo componentIdentity) {
        this.componentIdentity = componentIdentity;
    }

    public IAgentRuntimeInfo getComponentIdentity() {
        return componentIdentity;
    }
}
