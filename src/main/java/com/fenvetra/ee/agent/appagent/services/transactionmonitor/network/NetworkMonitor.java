/*
 * Tracks completed transactions as the keys of a concurrent map used as a set:
 * transactionCompleted adds the context and transactionEnded removes it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.network;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Follows the transactions whose network (socket) activity is measured; off unless enabled.
 */
public class NetworkMonitor {

    private final Map<RequestContext, Boolean> completed = new ConcurrentHashMap<RequestContext, Boolean>();
    private volatile boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void transactionCompleted(RequestContext context) {
        // Completing the same context twice keeps one entry; a null context throws
        // NullPointerException here and in remove, because ConcurrentHashMap rejects null keys.
        completed.put(context, Boolean.TRUE);
    }

    public void transactionEnded(RequestContext context) {
        completed.remove(context);
    }
}
