/*
 * Store of what the object monitor tracks, by numeric id: collections as memory records and other
 * objects as diagnostic data events, with lookups by object, by key and by id.
 * ObjectMonitorService.getDataCollector hands out the memory object monitor through this
 * interface.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.DiagnosticDataEvent;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryRecord;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.MemoryOperations;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;

/**
 * The object monitor as its operations see it: tracked objects and collections by id.
 */
public interface ObjectMonitorSpi {
    boolean trackCollection(MemoryRecord memoryRecord);

    boolean trackObject(Object object, int ruleSetId, ApplicationDiagnosticDataType type);

    boolean trackMemoryObject(DiagnosticDataEvent diagnosticDataEvent);

    /**
     * The boxed Long lets the lookup answer null.
     */
    Long getObjectId(Object object);

    DiagnosticDataEvent getObject(long id);

    boolean hasPendingEntries(long id);

    MemoryRecord getCollection(long id);

    Long getIdByKey(String key);

    void setOperations(MemoryOperations operations);
}
