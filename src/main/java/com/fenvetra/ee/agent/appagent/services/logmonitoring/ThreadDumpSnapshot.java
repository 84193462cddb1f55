package com.fenvetra.ee.agent.appagent.services.logmonitoring;

import java.lang.management.ThreadInfo;

/**
 * The threads of the JVM as seen at one moment, waiting to be written.
 */
public class ThreadDumpSnapshot {
    private final long timestamp;
    private final ThreadInfo[] threadInfos;

    public ThreadDumpSnapshot(long timestamp, ThreadInfo[] threadInfos) {
        this.timestamp = timestamp;
        this.threadInfos = threadInfos;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ThreadInfo[] getThreadInfos() {
        return threadInfos;
    }
}
