package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;

/** What must hold before an interceptor tracks the request of the current thread. */
public final class TrackingPreconditions {
    private TrackingPreconditions() {
    }

    /** The monitor's interceptors are switched on. */
    public static boolean isTrackingEnabled(TransactionMonitor monitor) {
        return monitor.isInterceptorsEnabled();
    }

    /** The current thread works on an active request. */
    public static boolean isTrackingAllowed(TransactionMonitor monitor) {
        return monitor.isActive();
    }

    /** The request is flagged for exclusion. */
    public static boolean isExcluded(ConfigSource request) {
        return request.isDiscoverySuppressed();
    }
}
