/*
 * Keeps one string map per thread behind a single shared instance, and clear empties only the
 * calling thread's map, leaving other threads' values in place.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import java.util.HashMap;
import java.util.Map;

/**
 * The correlation values received with the RMI call the current thread is serving.
 */
public final class RmiContext {

    /**
     * Each thread gets a fresh empty HashMap on its first get.
     */
    private static final ThreadLocal<Map<String, String>> VALUES = new ThreadLocal<Map<String, String>>() {
        @Override
        protected Map<String, String> initialValue() {
            return new HashMap<String, String>();
        }
    };

    private static final RmiContext INSTANCE = new RmiContext();

    private RmiContext() {
    }

    public static RmiContext getInstance() {
        return INSTANCE;
    }

    public void clear() {
        VALUES.get().clear();
    }
}
