package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.commonservices.TransientSession;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

public class TransientOperationSession extends TransientSession {
    public CustomMatchPointDefinition getCustomMatchPointDefinition() {
        return null;
    }

    public boolean getEventCount() {
        return false;
    }

    public boolean getParentTransientSessionId() {
        return false;
    }

    public BoundedCache getSummaryCache() {
        return null;
    }

    public boolean isSummaryChanged() {
        return false;
    }

    public Object getEventQueue() {
        return null;
    }

    public void getTransientBTSessionId() {
    }

    public void incrementEventCount() {
    }

    public void setSummaryChanged(boolean arg0) {
    }
}
