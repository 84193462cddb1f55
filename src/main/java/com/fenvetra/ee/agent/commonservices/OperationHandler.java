package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.TransientEventData;

import java.util.List;

/**
 * Runs one kind of operation of a transient session. A session's monitor keeps one handler active at a
 * time; while it is active the monitor collects its events.
 */
public abstract class OperationHandler {
    /** Whether the handler is running an operation whose events the monitor collects. */
    public abstract boolean isActive();

    /** The events the handler has gathered since they were last collected. */
    public abstract List<TransientEventData> getEvents();
}
