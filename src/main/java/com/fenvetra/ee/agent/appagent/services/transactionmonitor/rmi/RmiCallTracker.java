/*
 * Keeps one list of call objects per thread behind a single shared instance, and reset empties
 * only the calling thread's list.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import java.util.ArrayList;
import java.util.List;

/**
 * The RMI calls made by the current thread in its transaction.
 */
public final class RmiCallTracker {

    /**
     * initialValue gives each thread its own empty list on its first get, so no thread sees
     * another's calls.
     */
    private static final ThreadLocal<List<Object>> CALLS = new ThreadLocal<List<Object>>() {
        @Override
        protected List<Object> initialValue() {
            return new ArrayList<Object>();
        }
    };

    private static final RmiCallTracker INSTANCE = new RmiCallTracker();

    private RmiCallTracker() {
    }

    public static RmiCallTracker getInstance() {
        return INSTANCE;
    }

    public void reset() {
        CALLS.get().clear();
    }
}
