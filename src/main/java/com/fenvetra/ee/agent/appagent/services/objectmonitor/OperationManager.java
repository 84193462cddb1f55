/*
 * Holds the controller's object-monitor operations in three groups, pending, deferred and running.
 * It offers calls to filter incoming operations, release some by id, read the status of each
 * operation, and clear the held state.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.DeferredOperationGroup;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.OperationGroup;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.PendingOperationGroup;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.AppAgentOperation;

import java.util.Collection;
import java.util.Map;

/**
 * Keeps the operations the controller asked of the object monitor: pending, deferred and running.
 */
public interface OperationManager {
    void filterOperations(Collection<AppAgentOperation> operations);

    void releaseOperations(Collection<Long> operationIds);

    /**
     * Keyed by operation id.
     */
    Map<Long, AppAgentOperationStatus> getStatuses();

    DeferredOperationGroup getDeferredOperations();

    PendingOperationGroup getPendingOperations();

    OperationGroup getRunningOperations();

    void reset();

    void clearAll();
}
