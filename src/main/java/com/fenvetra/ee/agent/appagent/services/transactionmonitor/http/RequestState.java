package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

/**
 * When an HTTP request was sent and the id that correlates it.
 */
public class RequestState {

    private final long startTime;
    private final String requestId;
    private String snapshotSequenceCounter;

    public RequestState(long startTime, String requestId) {
        this.startTime = startTime;
        this.requestId = requestId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSnapshotSequenceCounter() {
        return snapshotSequenceCounter;
    }

    /** Keeps the snapshot sequence counter of the exit call that sent the request, for the call that ends it. */
    public void record(String snapshotSequenceCounter) {
        this.snapshotSequenceCounter = snapshotSequenceCounter;
    }
}
