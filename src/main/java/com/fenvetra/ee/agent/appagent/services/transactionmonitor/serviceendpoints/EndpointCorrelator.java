/*
 * Maps each service endpoint to a numeric id drawn from a shared counter starting at 1, so
 * repeated calls for one endpoint get the same id across threads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThreadTransactionState;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Gives each service endpoint a stable id, so that its calls can be counted together.
 */
public class EndpointCorrelator {

    private final ConcurrentHashMap<ServiceEndpointId, Long> ids = new ConcurrentHashMap<ServiceEndpointId, Long>();
    private final AtomicLong nextId = new AtomicLong(1L);
    private volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only a missing transaction state counts as suppressed.
     */
    public boolean isSuppressed(ThreadTransactionState state) {
        return state == null;
    }

    public Long correlate(ServiceEndpointId endpoint) {
        Long id = ids.get(endpoint);
        if (id == null) {
            // Racing threads may both draw ids, but putIfAbsent keeps one and both return it, so a
            // drawn id can go unused.
            Long fresh = Long.valueOf(nextId.getAndIncrement());
            id = ids.putIfAbsent(endpoint, fresh);
            if (id == null) {
                id = fresh;
            }
        }
        return id;
    }
}
