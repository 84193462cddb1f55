/*
 * Counts requests per diagnostic session id in a concurrent map, and creates a session's counter
 * on that session's first request.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentServiceLocator;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The proxy's request counter: counts the requests recorded per diagnostic session.
 */
public class ProxyRequestCounter extends AgentServiceLocator implements RequestCounter {
    private final ConcurrentHashMap<Long, AtomicLong> counts = new ConcurrentHashMap<Long, AtomicLong>();

    public ProxyRequestCounter(com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestCounter.Type type) {
        super(type);
    }

    @Override
    public long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    @Override
    public void recordCount(long sessionId, long timestamp) {
        AtomicLong count = counts.get(sessionId);
        if (count == null) {
            AtomicLong created = new AtomicLong();
            // putIfAbsent settles a race for a new session: a thread that loses gets the winner's
            // counter, so two first requests give one count of 2 rather than two counters of 1.
            count = counts.putIfAbsent(sessionId, created);
            if (count == null) {
                count = created;
            }
        }
        count.incrementAndGet();
    }
}
