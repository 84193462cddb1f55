/*
 * Holds controller operations by id in two concurrent maps, one for each operation and one for its
 * status. add fills both maps and release empties both together, so an id is either in both or in
 * neither. Callers find which of a list of operations the group holds, fetch those operations by
 * id, and read the statuses through the live map.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.AppAgentOperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Operations of the controller in one state, by id, with their statuses.
 */
public class OperationGroup {
    private final Map<Long, AppAgentOperation> operations = new ConcurrentHashMap<Long, AppAgentOperation>();
    private final Map<Long, AppAgentOperationStatus> statuses = new ConcurrentHashMap<Long, AppAgentOperationStatus>();

    /**
     * A second add with the same id replaces both the operation and its status.
     */
    public void add(AppAgentOperation operation, AppAgentOperationStatus status) {
        operations.put(operation.getId(), operation);
        statuses.put(operation.getId(), status);
    }

    /** The ids of those of the given operations that are in this group. */
    public List<Long> extractIds(List<AppAgentOperation> candidates) {
        // Keeps the candidates' order, and a candidate given twice is listed twice.
        List<Long> ids = new ArrayList<Long>();
        for (AppAgentOperation operation : candidates) {
            if (operations.containsKey(operation.getId())) {
                ids.add(operation.getId());
            }
        }
        return ids;
    }

    public Collection<AppAgentOperation> getOperations(List<Long> ids) {
        // Ids that are not in the group are skipped, so the result can be shorter than the id
        // list.
        List<AppAgentOperation> found = new ArrayList<AppAgentOperation>(ids.size());
        for (Long id : ids) {
            AppAgentOperation operation = operations.get(id);
            if (operation != null) {
                found.add(operation);
            }
        }
        return found;
    }

    /** Drops the given operations from the group. */
    public void release(Collection<Long> ids) {
        for (Long id : ids) {
            operations.remove(id);
            statuses.remove(id);
        }
    }

    /**
     * Returns the live map, not a copy: later add and release calls show through it.
     */
    public Map<Long, AppAgentOperationStatus> getStatuses() {
        return statuses;
    }
}
