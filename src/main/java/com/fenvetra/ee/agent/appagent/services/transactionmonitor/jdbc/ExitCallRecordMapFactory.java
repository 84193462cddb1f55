package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Makes the map of a thread's active JDBC calls, keyed by the JDBC object of each call itself
 * (drivers may override equals on it).
 */
final class ExitCallRecordMapFactory {

    private ExitCallRecordMapFactory() {
    }

    static Map<Object, ExitCallRecord> createMap() {
        return new IdentityHashMap<Object, ExitCallRecord>();
    }
}
