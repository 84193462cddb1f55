package com.fenvetra.ee.agent.appagent.services.logmonitoring;

import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.AppAgentOperation;

import java.util.Map;

/**
 * Takes the operations the controller asks of the agent and keeps their statuses.
 */
public interface OperationHandler {
    boolean submitOperation(AppAgentOperation operation);

    Map<Long, AppAgentOperationStatus> getStatuses();
}
