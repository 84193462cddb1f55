package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.agent.commonservices.ProfileSessionBase;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.events.TransientOperationData;

/**
 * One run of the URL payload profiling operation: the match point definition of the requests it profiles,
 * the part of the request it profiles, and the values it counted and not yet sent.
 */
public class UrlProfileSession extends ProfileSessionBase {
    /** The most distinct values one profile counts. */
    static final int MAX_PROFILE_ENTRIES = 500;

    private final CustomMatchPointDefinition matchPointDefinition;
    private final String profileType;
    private final BoundedCache profileEntries = new BoundedCache(MAX_PROFILE_ENTRIES, "url-payload-profile",
            "request values counted by a URL payload profiling session");
    private volatile boolean pendingData;

    public UrlProfileSession(TransientOperationConstants.SESSION_TYPE sessionType,
            CustomMatchPointDefinition matchPointDefinition, String transientSessionId, TransientOperationData operation,
            OperationListener listener, String profileType) {
        super(sessionType, transientSessionId, operation, listener);
        this.matchPointDefinition = matchPointDefinition;
        this.profileType = profileType;
    }

    public CustomMatchPointDefinition getMatchPointDefinition() {
        return matchPointDefinition;
    }

    /** The counted values, by name and value. */
    public BoundedCache getProfileEntries() {
        return profileEntries;
    }

    /** Which part of the request the session profiles (URI, parameters, headers, ...). */
    public String getProfileType() {
        return profileType;
    }

    /** The id of the transient session the profile runs for. */
    public String getTransientBtSessionId() {
        return getSessionId();
    }

    /** Whether values were counted since the profile was last sent. */
    public boolean hasPendingData() {
        return pendingData;
    }

    public void setPendingData(boolean pendingData) {
        this.pendingData = pendingData;
    }
}
