/*
 * Declares what the object monitor offers the rest of the agent. It switches the monitor's
 * operations on and off and passes the controller's operations through filtering and processing.
 * It starts content summary, content dump and accessor requests for an object or class, each with
 * an operation name, duration and id. It also resets, stops and pauses object tracking, takes
 * objects as they are allocated, registered or reported, and returns the current operation
 * statuses by id.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryCacheMonitor;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.AppAgentOperation;

import java.util.Collection;
import java.util.Map;

/**
 * Runs the object monitor's operations: the ones the controller asks for and the tracking of the
 * objects they are about.
 */
public interface OperationHandler {
    MemoryCacheMonitor getMemoryInfo();

    Collection<AppAgentOperation> filterOperations(Collection<AppAgentOperation> operations);

    void enable();

    void disable();

    Collection<AppAgentOperation> processOperations(Collection<AppAgentOperation> operations);

    boolean onSampleSet(int samples, int interval);

    boolean requestContentSummary(long objectId, String operationName, long operationDuration, long operationId);

    boolean requestContentDump(long objectId, String operationName, long operationDuration, long operationId);

    boolean requestAccessors(long classId, String operationName, long duration, long operationId);

    /**
     * The accessor timeout is given in minutes, for one class and method name.
     */
    void setAccessorTimeout(String className, String method, int minutes);

    void resetTracking();

    void stopTracking();

    void pauseTracking();

    void onObjectAllocated(Object object);

    void onObjectRegistered(Object object, int maxDepth);

    void reportTrackedObject(Object object, int maxDepth);

    void releaseObjects(Collection<Long> objectIds);

    Map<Long, AppAgentOperationStatus> getOperationStatuses();
}
