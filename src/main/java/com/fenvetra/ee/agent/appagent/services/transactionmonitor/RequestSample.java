package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ProcessSnapshot;

/** A sampled request: the thread that ran it, when it was sampled and the thread's process snapshot then. */
public class RequestSample {
    private final Thread thread;
    private final long sampleTime;
    private final ProcessSnapshot processSnapshot;

    public Thread getThread() {
        return thread;
    }

    public long getSampleTime() {
        return sampleTime;
    }

    public ProcessSnapshot getProcessSnapshot() {
        return processSnapshot;
    }

    public RequestSample() {
        this(null, 0L, null);
    }

    public RequestSample(Thread thread, long sampleTime, ProcessSnapshot processSnapshot) {
        this.thread = thread;
        this.sampleTime = sampleTime;
        this.processSnapshot = processSnapshot;
    }
}
