/*
 * Holds the outcome of one exit call: category, network connections, sampling flag, timing and a
 * resolved component id. Only category, networkConnections, sampled and timing are returned by
 * getters. The backend id, backend name, instance name, key and name always come back null, and
 * isForeign always returns false. componentId is only ever written, through setComponentId.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.network.NetworkConnection;
import com.fenvetra.ee.agent.util.NonNullLong;

import java.util.Collection;

public class ExitCallResult {
    private String category;
    private Collection<NetworkConnection> networkConnections;
    private boolean sampled;
    private NonNullLong timing;
    private String componentId;

    public NonNullLong getBackendId() {
        return null;
    }

    public String getBackendName() {
        return null;
    }

    public String getInstanceName() {
        return null;
    }

    public String getKey() {
        return null;
    }

    public String getName() {
        return null;
    }

    /** The time the exit call took, or null if it wasn't timed. */
    public NonNullLong getTiming() {
        return timing;
    }

    public boolean isForeign() {
        return false;
    }

    public String getCategory() {
        return category;
    }

    public Collection<NetworkConnection> getNetworkConnections() {
        return networkConnections;
    }

    public boolean isSampled() {
        return sampled;
    }

    /** The id of the component (tier) the backend was resolved to. */
    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }
}
