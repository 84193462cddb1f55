package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Remembers the ids of the requests that began while end-user monitoring was on, with the time they began.
 * Only the most recent requests are kept so that the tracker never grows without bound.
 */
public class EumRequestTracker {

    private static final int MAX_TRACKED = 1000;

    private final Map<String, Long> tracked = new LinkedHashMap<String, Long>(16, 0.75f, false) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > MAX_TRACKED;
        }
    };

    /** Starts tracking the request (a null id is ignored). */
    public synchronized void track(String requestId) {
        if (requestId != null) {
            tracked.put(requestId, System.currentTimeMillis());
        }
    }
}
