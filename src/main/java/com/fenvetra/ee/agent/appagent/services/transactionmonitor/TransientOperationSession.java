package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.agent.commonservices.TransientSession;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.events.TransientOperationData;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One run of the POJO introspection operation: the match point definition it looks for, how many events
 * it recorded, and the per-business-transaction counts of the summary it sends.
 */
public class TransientOperationSession extends TransientSession {
    /** The most business transactions one summary counts. */
    static final int MAX_SUMMARY_ENTRIES = 500;

    /** The most events the session holds unsent. */
    static final int MAX_QUEUED_EVENTS = 500;

    private final CustomMatchPointDefinition customMatchPointDefinition;
    private final String parentTransientSessionId;
    private final BoundedCache summaryCache = new BoundedCache(MAX_SUMMARY_ENTRIES, "pojo-introspection-summary",
            "business transactions counted by a POJO introspection session");
    private final AtomicInteger eventCount = new AtomicInteger();
    private final TransientEventQueue eventQueue = new TransientEventQueue(MAX_QUEUED_EVENTS);
    private volatile boolean summaryChanged;

    public TransientOperationSession(TransientOperationConstants.SESSION_TYPE sessionType,
            CustomMatchPointDefinition customMatchPointDefinition, String transientSessionId,
            String parentTransientSessionId, TransientOperationData operationData, OperationListener listener) {
        super(sessionType, transientSessionId, operationData, listener);
        this.customMatchPointDefinition = customMatchPointDefinition;
        this.parentTransientSessionId = parentTransientSessionId;
    }

    public CustomMatchPointDefinition getCustomMatchPointDefinition() {
        return customMatchPointDefinition;
    }

    /** How many events the session recorded. */
    public int getEventCount() {
        return eventCount.get();
    }

    public void incrementEventCount() {
        eventCount.incrementAndGet();
    }

    /** The session this one runs inside, or null when it runs on its own. */
    public String getParentTransientSessionId() {
        return parentTransientSessionId;
    }

    /** The counts of the summary, by business transaction name and entry point type. */
    public BoundedCache getSummaryCache() {
        return summaryCache;
    }

    /** Whether the counts changed since the summary was last sent. */
    public boolean isSummaryChanged() {
        return summaryChanged;
    }

    public void setSummaryChanged(boolean summaryChanged) {
        this.summaryChanged = summaryChanged;
    }

    /** The id of the transient session the operation runs for. */
    public String getTransientBTSessionId() {
        return getSessionId();
    }

    /** The events the session recorded and not yet sent. */
    public TransientEventQueue getEventQueue() {
        return eventQueue;
    }
}
