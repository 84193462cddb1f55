package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.events.TransientOperationEvent;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * A handler of one type of transient session (live mode, BT discovery, JMX, log tail, metric stream): it
 * starts and stops the session, runs the session's operations now or later, and hands back the events
 * that result.
 *
 * <p>Each handler implements each of these operations under one of several names. The names of one
 * operation call each other in a ring, so a handler implements just one name of each ring and every other
 * name of the ring reaches it.
 */
public interface CommonService {
    TransientOperationConstants.SESSION_TYPE getSessionType();

    // Runs one operation and returns its result.
    default TransientEventData handleOperation(TransientOperationData operationData) {
        return processEvent(operationData);
    }

    default TransientEventData processEvent(TransientOperationData event) {
        return executeOperation(event);
    }

    default TransientEventData executeOperation(TransientOperationData opData) {
        return handleOperation(opData);
    }

    // Runs a set of operations and returns their results.
    default Set<TransientEventData> handleOperations(Set<TransientOperationData> data) {
        return processEvents(data);
    }

    default Set<TransientEventData> processEvents(Set<TransientOperationData> events) {
        return collectEvents(events);
    }

    default Set<TransientEventData> collectEvents(Set<TransientOperationData> allData) {
        return executeOperations(allData);
    }

    default Set<TransientEventData> executeOperations(Set<TransientOperationData> opDataSet) {
        return handleOperations(opDataSet);
    }

    // Runs one operation later and tells the listener of its result.
    default void scheduleOperation(TransientOperationData data, OperationListener listener) {
        scheduleEventProcessing(data, listener);
    }

    default void scheduleEventProcessing(TransientOperationData data, OperationListener listener) {
        handleResult(data, listener);
    }

    default void handleResult(TransientOperationData data, OperationListener listener) {
        submitOperation(data, listener);
    }

    default void submitOperation(TransientOperationData opData, OperationListener listener) {
        onEvent(opData, listener);
    }

    default void onEvent(TransientOperationData event, OperationListener callback) {
        scheduleOperation(event, callback);
    }

    // Runs a set of operations later and tells the listener of their results.
    default void scheduleOperations(Set<TransientOperationData> data, OperationListener listener) {
        scheduleProcessing(data, listener);
    }

    default void scheduleProcessing(Set<TransientOperationData> values, OperationListener listener) {
        notifyResults(values, listener);
    }

    default void notifyResults(Set<TransientOperationData> results, OperationListener listener) {
        submitOperations(results, listener);
    }

    default void submitOperations(Set<TransientOperationData> opDataSet, OperationListener listener) {
        onEvents(opDataSet, listener);
    }

    default void onEvents(Set<TransientOperationData> events, OperationListener callback) {
        scheduleOperations(events, callback);
    }

    // Starts the session of the id.
    default void onSessionStart(String sessionId) {
        setSessionId(sessionId);
    }

    default void setSessionId(String sessionId) {
        setValue(sessionId);
    }

    default void setValue(String sessionId) {
        setName(sessionId);
    }

    default void setName(String sessionId) {
        onSessionStart(sessionId);
    }

    // Stops the session of the id.
    default void onSessionStop(String sessionId) {
        closeSession(sessionId);
    }

    default void closeSession(String sessionId) {
        endSession(sessionId);
    }

    default void endSession(String sessionId) {
        clear(sessionId);
    }

    default void clear(String sessionId) {
        clearName(sessionId);
    }

    default void clearName(String sessionId) {
        onSessionStop(sessionId);
    }

    // The id of the running session, or null if none runs.
    default String getActiveSessionId() {
        return getSessionId();
    }

    default String getSessionId() {
        return getValue();
    }

    default String getValue() {
        return getName();
    }

    default String getName() {
        return getActiveSessionId();
    }

    // Whether a session runs.
    default boolean hasOperation() {
        return hasSession();
    }

    default boolean hasSession() {
        return isEnabled();
    }

    default boolean isEnabled() {
        return isRunning();
    }

    default boolean isRunning() {
        return isActive();
    }

    default boolean isActive() {
        return hasOperation();
    }

    // The events waiting to be sent to the controller.
    default List<TransientEventData> getResults() {
        return drainEvents();
    }

    default List<TransientEventData> drainEvents() {
        return collectEvents();
    }

    default List<TransientEventData> collectEvents() {
        return getEventsToSend();
    }

    default List<TransientEventData> getEventsToSend() {
        return getResults();
    }

    /** Told of a business transaction a session discovered; a handler that discovers none ignores it. */
    default void onBTDiscovered(String name, String nameCacheKey, long duration) {
    }

    /** The dispatcher's name for the end of a session. */
    default void end(String sessionId) {
        onSessionStop(sessionId);
    }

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
