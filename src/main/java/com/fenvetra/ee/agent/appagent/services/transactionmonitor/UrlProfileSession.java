package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.commonservices.ProfileSessionBase;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

public class UrlProfileSession extends ProfileSessionBase {
    public CustomMatchPointDefinition getMatchPointDefinition() {
        return null;
    }

    public BoundedCache getProfileEntries() {
        return null;
    }

    public String getProfileType() {
        return null;
    }

    public boolean hasPendingData() {
        return false;
    }

    public void getTransientBtSessionId() {
    }

    public void setPendingData(boolean arg0) {
    }
}
