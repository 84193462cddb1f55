package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.commonservices.TransientSession;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import java.util.concurrent.ConcurrentLinkedQueue;

public class UrlIntrospectionSession extends TransientSession {
    public CustomMatchPointDefinition getCustomMatchPointDefinition() {
        return null;
    }

    public ConcurrentLinkedQueue getEventQueue() {
        return null;
    }

    public Object getOperationData() {
        return null;
    }

    public boolean getParentSessionId() {
        return false;
    }

    public boolean getRecordedCount() {
        return false;
    }

    public BoundedCache getStatsCache() {
        return null;
    }

    public boolean isSummaryPending() {
        return false;
    }

    public void incrementRecordedCount() {
    }

    public void setSummaryPending(boolean arg0) {
    }
}
