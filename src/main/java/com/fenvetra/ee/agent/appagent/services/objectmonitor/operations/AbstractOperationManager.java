package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.OperationManager;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.AppAgentOperation;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class contains functionality common to all operation managers.
 * It works with several sub-managers helping to split the functionality of a proper manager into smaller pieces.
 * These are supplied by the sub-classes.
 * It implements <code>filterOperations</code>, <code>getStatuses</code> and <code>releaseOperations</code> methods in
 * terms of abstract methods <code>getPendingOperations</code>, <code>getDeferredOperations</code> and
 * <code>getRunningOperations</code>.
 */
public abstract class AbstractOperationManager implements OperationManager {


  private void removeOperationsFrom(List<AppAgentOperation> ops, OperationGroup operationGroup) {
    if (operationGroup != null) {
      List<Long> pendingOperationIds = operationGroup.extractIds(ops);
      Collection<AppAgentOperation> pendingOperations = operationGroup.getOperations(pendingOperationIds);
      if (pendingOperations != null) {
        for (AppAgentOperation op : pendingOperations) {
          ops.remove(op);
        }
      }
    }
  }

  private void releaseTo(Collection<Long> operations, OperationGroup operationGroup) {
    if (operationGroup != null) {
      operationGroup.release(operations);
    }
  }

  @Override
  public void filterOperations(Collection<AppAgentOperation> operations) {
    List<AppAgentOperation> ops = new ArrayList<AppAgentOperation>();
    CollectionUtils.addAll(ops, operations);
    removeOperationsFrom(ops, getPendingOperations());
    removeOperationsFrom(ops, getDeferredOperations());
    removeOperationsFrom(ops, getRunningOperations());
    operations.retainAll(ops);
  }

  @Override
  public void releaseOperations(Collection<Long> operations) {
    releaseTo(operations, getPendingOperations());
    releaseTo(operations, getDeferredOperations());
    releaseTo(operations, getRunningOperations());
  }

  /**
   * Returns statuses of all remembered operations
   *
   * @return map of operation id to status
   */
  @Override
  public Map<Long, AppAgentOperationStatus> getStatuses() {
    HashMap<Long, AppAgentOperationStatus> statuses = new HashMap<Long, AppAgentOperationStatus>();

    collectStatuses(statuses, getPendingOperations());
    collectStatuses(statuses, getRunningOperations());
    collectStatuses(statuses, getDeferredOperations());

    return statuses;
  }

  private void collectStatuses(Map<Long, AppAgentOperationStatus> statuses, OperationGroup operationGroup) {
    if (operationGroup != null) {
      Map<Long, AppAgentOperationStatus> operationStatuses = operationGroup.getStatuses();
      if (operationStatuses != null) {
        statuses.putAll(operationStatuses);
      }
    }
  }

  @Override
  abstract public DeferredOperationGroup getDeferredOperations();

  @Override
  abstract public PendingOperationGroup getPendingOperations();

  @Override
  abstract public OperationGroup getRunningOperations();

  /**
   * Filters operations having the specified operation names.
   *
   * @param incomingAgentOperations - A <code>Collection</code> of <code>AppAgentOperation</code> objects.
   * @param operationNames          - Operation names to use when filtering the targeted operations.
   * @return Subset of incoming operations having the specified names.
   */
  public static Collection<AppAgentOperation> filterByName(Collection<AppAgentOperation> incomingAgentOperations, String[] operationNames) {
    List<AppAgentOperation> filteredOperations = new ArrayList<AppAgentOperation>();
    Set<String> stringSet = CollectionUtils.toSet(operationNames);

    for (AppAgentOperation agentOperation : incomingAgentOperations) {
      if (stringSet.contains(agentOperation.getOperationName())) {
        filteredOperations.add(agentOperation);
      }
    }
    return filteredOperations;
  }



  @Override
  abstract public void reset();

  @Override
  abstract public void clearAll();
}
