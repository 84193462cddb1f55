package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

/**
 * A service endpoint definition seen as a custom match point, so that the match point
 * resolver can match requests against it.
 */
public class ServiceEndpointDefinitionAdapter extends CustomMatchPointDefinition {

    private final ServiceEndpointDefinition definition;

    public ServiceEndpointDefinitionAdapter(ServiceEndpointDefinition definition) {
        super(definition.getDefinitionName(), definition.getMatchPointRule());
        setEntryPointType(definition.getEntryPointType());
        this.definition = definition;
    }

    /** The service endpoint definition the match point stands for. */
    public ServiceEndpointDefinition getDefinition() {
        return definition;
    }
}
