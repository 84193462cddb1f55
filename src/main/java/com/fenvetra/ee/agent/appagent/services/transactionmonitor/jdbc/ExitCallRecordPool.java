package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.util.ArrayDeque;

/**
 * Reuses exit call records.
 */
class ExitCallRecordPool {

    private static final int MAX_SIZE = 64;

    private final ArrayDeque<ExitCallRecord> free = new ArrayDeque<ExitCallRecord>();

    synchronized ExitCallRecord acquire() {
        ExitCallRecord record = free.poll();
        return record == null ? new ExitCallRecord() : record;
    }

    synchronized void release(ExitCallRecord record) {
        record.clear();
        if (free.size() < MAX_SIZE) {
            free.push(record);
        }
    }
}
