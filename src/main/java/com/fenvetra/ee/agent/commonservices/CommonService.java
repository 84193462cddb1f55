package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTSnapshot;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTSnapshotConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTURLConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTURLDataItem;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.events.TransientOperationEvent;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public interface CommonService {
    List<TransientEventData> collectEvents();

    Set<TransientEventData> collectEvents(Set<TransientOperationData> allData);

    List<TransientEventData> drainEvents();

    TransientEventData executeOperation(TransientOperationData opData);

    Set<TransientEventData> executeOperations(Set<TransientOperationData> opDataSet);

    TransientBTDiscoveryConfig getDiscoveryConfig();

    List<TransientEventData> getEventsToSend();

    String getName();

    List<TransientEventData> getResults();

    String getSessionId();

    TransientOperationConstants.SESSION_TYPE getSessionType();

    TransientBTSnapshotConfig getSnapshotConfig();

    TransientBTURLConfig getUrlConfig();

    String getValue();

    TransientEventData handleOperation(TransientOperationData operationData);

    Set<TransientEventData> handleOperations(Set<TransientOperationData> data);

    boolean hasOperation();

    boolean hasSession();

    boolean isActive();

    boolean isEnabled();

    boolean isRunning();

    TransientEventData processEvent(TransientOperationData event);

    Set<TransientEventData> processEvents(Set<TransientOperationData> events);

    void addSnapshot(TransientBTSnapshot snapshot);

    void addUrlDataItem(TransientBTURLDataItem t);

    void clear(String arg0);

    void clearName(String enableKey);

    void closeSession(String sessionId);

    void endSession(String sessionId);

    void handleResult(TransientOperationData arg0, OperationListener arg1);

    void notifyResults(Set arg0, OperationListener arg1);

    void onBTDiscovered(String name, String nameCacheKey, long duration);

    void onEvent(TransientOperationData event, OperationListener callback);

    void onEvents(Set<TransientOperationData> events, OperationListener callback);

    void onSessionStart(String sessionId);

    void onSessionStop(String sessionId);

    void scheduleEventProcessing(TransientOperationData data, OperationListener listener);

    void scheduleOperation(TransientOperationData data, OperationListener listener);

    void scheduleOperations(Set<TransientOperationData> data, OperationListener listener);

    void scheduleProcessing(final Set<TransientOperationData> values, OperationListener listener);

    void setName(String handlerId);

    void setSessionId(String sessionId);

    void setValue(String arg0);

    void submitOperation(TransientOperationData opData, OperationListener listener);

    void submitOperations(Set<TransientOperationData> opDataSet, OperationListener listener);

    /** The dispatcher's name for the end of a session. */
    default void end(String sessionId) {
        onSessionStop(sessionId);
    }

    String getActiveSessionId();

    /** The dispatcher's name for the start of a session. */
    default void start(String sessionId) {
        onSessionStart(sessionId);
    }

    /** Runs an operation the session manager received and returns its result. */
    default TransientEventData execute(TransientOperationEvent event) {
        return handleOperation(event);
    }

    /** Runs an operation and hands its result to the listener that queues the session's events. */
    default void executeAsync(TransientOperationEvent event, SessionEventListener listener) {
        TransientEventData result = execute(event);
        if (result != null) {
            listener.enqueueSessionEvents(getSessionType(), Collections.singleton(result));
        }
    }
}
