package com.fenvetra.ee.agent.commonservices;

import TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTSnapshot;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTSnapshotConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTURLConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTURLDataItem;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import java.util.List;
import java.util.Set;

public interface CommonService {
    List collectEvents();

    Set collectEvents(Set arg0);

    List drainEvents();

    TransientEventData executeOperation(TransientOperationData arg0);

    Set executeOperations(Set arg0);

    TransientBTDiscoveryConfig getDiscoveryConfig();

    List getEventsToSend();

    String getName();

    List getResults();

    String getSessionId();

    SESSION_TYPE getSessionType();

    TransientBTSnapshotConfig getSnapshotConfig();

    TransientBTURLConfig getUrlConfig();

    String getValue();

    TransientEventData handleOperation(TransientOperationData arg0);

    Set handleOperations(Set arg0);

    boolean hasOperation();

    boolean hasSession();

    boolean isActive();

    boolean isEnabled();

    boolean isRunning();

    TransientEventData processEvent(TransientOperationData arg0);

    Set processEvents(Set arg0);

    void addSnapshot(TransientBTSnapshot arg0);

    void addUrlDataItem(TransientBTURLDataItem arg0);

    void clear(String arg0);

    void clearName(String arg0);

    void closeSession(String arg0);

    void endSession(String arg0);

    void handleResult(TransientOperationData arg0, OperationListener arg1);

    void notifyResults(Set arg0, OperationListener arg1);

    void onBTDiscovered(String arg0, String arg1, long arg2);

    void onEvent(TransientOperationData arg0, OperationListener arg1);

    void onEvents(Set arg0, OperationListener arg1);

    void onSessionStart(String arg0);

    void onSessionStop(String arg0);

    void scheduleEventProcessing(TransientOperationData arg0, OperationListener arg1);

    void scheduleOperation(TransientOperationData arg0, OperationListener arg1);

    void scheduleOperations(Set arg0, OperationListener arg1);

    void scheduleProcessing(Set arg0, OperationListener arg1);

    void setName(String arg0);

    void setSessionId(String arg0);

    void setValue(String arg0);

    void submitOperation(TransientOperationData arg0, OperationListener arg1);

    void submitOperations(Set arg0, OperationListener arg1);

    void end(String arg0);

    void getActiveSessionId();

    void start(String arg0);

}
