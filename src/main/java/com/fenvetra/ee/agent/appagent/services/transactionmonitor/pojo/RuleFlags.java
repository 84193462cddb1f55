package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

/**
 * What a custom match point rule stands for: its definition, whether it came from the service
 * endpoint definitions and whether it was added after the agent attached.
 */
public class RuleFlags {

    private final CustomMatchPointDefinition definition;
    private boolean serviceEndpointsDefinition;
    private boolean postAttach;

    public RuleFlags(CustomMatchPointDefinition definition) {
        this.definition = definition;
    }

    public CustomMatchPointDefinition getDefinition() {
        return definition;
    }

    public boolean isServiceEndpointsDefinition() {
        return serviceEndpointsDefinition;
    }

    public void setServiceEndpointsDefinition(boolean serviceEndpointsDefinition) {
        this.serviceEndpointsDefinition = serviceEndpointsDefinition;
    }

    public boolean isPostAttach() {
        return postAttach;
    }

    public void setPostAttach(boolean postAttach) {
        this.postAttach = postAttach;
    }
}
