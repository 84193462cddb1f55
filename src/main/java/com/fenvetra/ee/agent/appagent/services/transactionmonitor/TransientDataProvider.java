package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;
import com.fenvetra.ee.events.TransientEventData;

/**
 * A source of data for a transient discovery session: it is told when a session starts, receives the data
 * the agent observes during the session, and turns what it gathered into the session's event.
 */
public abstract class TransientDataProvider {
    private volatile String sessionId;

    public void onSessionStart(String sessionId) {
        this.sessionId = sessionId;
        reset();
    }

    public String getSessionId() {
        return sessionId;
    }

    /** Whether a session is on, so that the data seen is gathered. */
    public boolean isEnabled() {
        return sessionId != null;
    }

    public void onData(Object data) {
        processArgs(data);
    }

    public TransientEventData collectEvent(TransientBTDiscoveryConfig config) {
        return createDiscoveryEvent(config);
    }

    public void reset() {
    }

    public abstract TransientEventData createDiscoveryEvent(TransientBTDiscoveryConfig config);

    public abstract void processArgs(Object... args);
}
