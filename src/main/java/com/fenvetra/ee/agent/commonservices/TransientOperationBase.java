package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collections;
import java.util.List;

/**
 * The base of the live-mode operations that, once started, watch the entry points the agent meets: it
 * keeps the operation's one running session (none when the operation is off) and the service the
 * operation belongs to. Each subclass names its own start, stop, collect and match steps; the base
 * declares them all so that the subclasses override the ones they name.
 */
public class TransientOperationBase {
    /** What an operation collects when no session runs. */
    protected static final List<TransientEventData> emptyEvents = Collections.emptyList();

    /** The same empty list, under the name the POJO and profiling operations use. */
    protected static final List<TransientEventData> configManager = emptyEvents;

    /** Whether the operations log what they do: the debug level of the last operation's logger. */
    protected static volatile boolean debugEnabled;

    /** The debug flag of this operation's logger. */
    protected final boolean kernelContext;

    private final Object operation;
    private final CommonService service;
    private volatile Object session;

    public TransientOperationBase(Object operation, CommonService service, Logger logger) {
        this.operation = operation;
        this.service = service;
        this.kernelContext = logger != null && logger.isDebugEnabled();
        debugEnabled = kernelContext;
    }

    /** A new event of the session of the type and id, answering the operation of the id. */
    protected static TransientEventData createEventData(String sessionType, String sessionId, String opId) {
        TransientEventData event = new TransientEventData();
        event.setSessionType(sessionType);
        event.setSessionId(sessionId);
        event.setOpId(opId);
        return event;
    }

    /** The same as {@link #createEventData}. */
    protected static TransientEventData createSessionEvent(String sessionType, String sessionId, String opId) {
        return createEventData(sessionType, sessionId, opId);
    }

    /** The operation this object runs. */
    public Object getOperation() {
        return operation;
    }

    /** The service (the session's monitor) the operation belongs to. */
    public CommonService getAgentRuntime() {
        return service;
    }

    /** The same as {@link #getAgentRuntime}. */
    public CommonService getSessionConfig() {
        return service;
    }

    /** The same as {@link #getAgentRuntime}. */
    public CommonService getSessionContext() {
        return service;
    }

    // the running session, under the names the subclasses use

    public Object getCurrentSession() {
        return session;
    }

    public Object getActiveSession() {
        return session;
    }

    public Object getSession() {
        return session;
    }

    protected void startSession(TransientSession started) {
        session = started;
    }

    protected void setActiveSession(TransientSession started) {
        session = started;
    }

    protected void setSession(ProfileSessionBase started) {
        session = started;
    }

    /** Ends the running session. */
    protected void clearActiveSession() {
        session = null;
    }

    /** Ends the running profile. */
    protected void completeOperation() {
        session = null;
    }

    /** Ends the running session before the operation puts the agent's instrumentation back. */
    protected void startAgentServices() {
        session = null;
    }

    /** Whether a session runs. */
    public boolean isActive() {
        return session != null;
    }

    /** The same as {@link #isActive}. */
    public boolean isEnabled() {
        return isActive();
    }

    // the steps each subclass names its own way; an operation that does not name a step does nothing in it

    public boolean acceptsEntryPoint(TransactionEntryPointType type) {
        return false;
    }

    public List collectEvents() {
        return emptyEvents;
    }

    public boolean discoverMatchPoint(Object... args) {
        return false;
    }

    public List drainEvents() {
        return emptyEvents;
    }

    public boolean isEntryPointSupported(TransactionEntryPointType type) {
        return false;
    }

    public boolean matchPojoEntryPoint(Object... args) {
        return false;
    }

    public boolean tryMatch(Object... args) {
        return false;
    }

    public void cancel() {
    }

    public void endSession() {
    }

    public void execute(TransientOperationData operationData, OperationListener listener) {
    }

    public void finishProfiling() {
    }

    public void handleEvent(TransientOperationData operationData, OperationListener listener) {
    }

    public void handleOperation(TransientOperationData operationData, OperationListener listener) {
    }

    public void onServletEntry(Object... args) {
    }
}
