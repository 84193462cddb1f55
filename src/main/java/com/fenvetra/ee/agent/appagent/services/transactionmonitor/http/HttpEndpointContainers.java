/*
 * Keeps a concurrent map of discovered HTTP endpoints beside the channel settings and common
 * services it is built with. initialize() sets a flag and reset() clears the map.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ChannelSettings;
import com.fenvetra.ee.agent.commonservices.CommonServices;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The HTTP endpoints (request paths) the agent has found. Emptied when the transaction monitor resets.
 */
public class HttpEndpointContainers {

    private final ChannelSettings channelSettings;
    private final CommonServices commonServices;
    /**
     * Because this is a ConcurrentHashMap, reset() may clear it while other threads read or add
     * entries; it rejects null keys and values.
     */
    private final Map<String, String> endpoints = new ConcurrentHashMap<String, String>();
    /**
     * Volatile, so a flag set by initialize() on one thread is seen by other threads; reset()
     * leaves it set.
     */
    private volatile boolean initialized;

    public HttpEndpointContainers(ChannelSettings channelSettings, CommonServices commonServices) {
        this.channelSettings = channelSettings;
        this.commonServices = commonServices;
    }

    public void initialize() {
        initialized = true;
    }

    public void reset() {
        endpoints.clear();
    }
}
