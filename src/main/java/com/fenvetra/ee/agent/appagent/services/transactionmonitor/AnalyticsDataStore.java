package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The data collected for analytics, by name: the latest value put under each name.
 */
public class AnalyticsDataStore {
    public static final AnalyticsDataStore instance = new AnalyticsDataStore();

    private final ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<String, Object>();

    /** Keeps the value under the name (a null name or value is not kept). */
    public void put(String name, Object value) {
        if (name != null && value != null) {
            data.put(name, value);
        }
    }
}
