package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * The bounds of the memory that snapshot data waiting to be sent may take.
 */
final class CallStackSession {
    /** Request segments waiting to be sent, in kilobytes. */
    static final int REQUEST_BUFFER_LIMIT_KB = 10 * 1024;
    /** Process snapshots waiting to be sent, in kilobytes. */
    static final int PROCESS_BUFFER_LIMIT_KB = 5 * 1024;

    private CallStackSession() {
    }
}
