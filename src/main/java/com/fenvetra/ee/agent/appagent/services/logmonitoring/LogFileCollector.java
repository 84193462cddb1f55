package com.fenvetra.ee.agent.appagent.services.logmonitoring;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.ThreadDumpOperationEntry;

/**
 * Collects the files of a thread dump operation and packs them for upload.
 */
public interface LogFileCollector {
    void start(ThreadDumpOperationEntry operation, int timeout);

    void collect();

    String[] createArchive();
}
