package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.agent.commonservices.TransientSession;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One run of the URL introspection operation: the match point definition it looks for, the URL events it
 * recorded and not yet sent, and the per-business-transaction counts of the summary it sends.
 */
public class UrlIntrospectionSession extends TransientSession {
    /** The most business transactions one summary counts. */
    static final int MAX_SUMMARY_ENTRIES = 500;

    private final CustomMatchPointDefinition customMatchPointDefinition;
    private final String parentSessionId;
    private final ConcurrentLinkedQueue<TransientEventData> eventQueue = new ConcurrentLinkedQueue<TransientEventData>();
    private final BoundedCache statsCache = new BoundedCache(MAX_SUMMARY_ENTRIES, "url-introspection-summary",
            "business transactions counted by a URL introspection session");
    private final AtomicInteger recordedCount = new AtomicInteger();
    private volatile boolean summaryPending;

    public UrlIntrospectionSession(TransientOperationConstants.SESSION_TYPE sessionType,
            CustomMatchPointDefinition customMatchPointDefinition, String transientSessionId, String parentSessionId,
            TransientOperationData operationData, OperationListener listener) {
        super(sessionType, transientSessionId, operationData, listener);
        this.customMatchPointDefinition = customMatchPointDefinition;
        this.parentSessionId = parentSessionId;
    }

    public CustomMatchPointDefinition getCustomMatchPointDefinition() {
        return customMatchPointDefinition;
    }

    /** The URL events recorded and not yet collected. */
    public ConcurrentLinkedQueue<TransientEventData> getEventQueue() {
        return eventQueue;
    }

    /** The session this one runs inside, or null when it runs on its own. */
    public String getParentSessionId() {
        return parentSessionId;
    }

    /** How many URL samples the session has recorded. */
    public int getRecordedCount() {
        return recordedCount.get();
    }

    public void incrementRecordedCount() {
        recordedCount.incrementAndGet();
    }

    /** The counts of the summary, by business transaction name and entry point type. */
    public BoundedCache getStatsCache() {
        return statsCache;
    }

    /** Whether the counts changed since the summary was last sent. */
    public boolean isSummaryPending() {
        return summaryPending;
    }

    public void setSummaryPending(boolean summaryPending) {
        this.summaryPending = summaryPending;
    }
}
