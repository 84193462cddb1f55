package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ChannelSettings;
import com.fenvetra.ee.agent.commonservices.CommonServices;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service endpoints the agent has found, by key. Emptied when the transaction monitor resets.
 */
public class ServiceEndpointContainers {

    private final ChannelSettings channelSettings;
    private final CommonServices commonServices;
    private final Map<String, ServiceEndpointId> endpoints = new ConcurrentHashMap<String, ServiceEndpointId>();
    private volatile boolean initialized;

    public ServiceEndpointContainers(ChannelSettings channelSettings, CommonServices commonServices) {
        this.channelSettings = channelSettings;
        this.commonServices = commonServices;
    }

    public void initialize() {
        initialized = true;
    }

    public void reset() {
        endpoints.clear();
    }

    int getEndpointCount() {
        return endpoints.size();
    }

    /** Forgets the endpoint with the given id, so it is registered again when next seen. */
    boolean remove(Long id) {
        boolean removed = false;
        for (Iterator<ServiceEndpointId> it = endpoints.values().iterator(); it.hasNext();) {
            ServiceEndpointId endpoint = it.next();
            if (id != null && id.equals(endpoint.getId())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
