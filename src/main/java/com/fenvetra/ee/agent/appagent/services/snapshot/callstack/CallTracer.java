package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

/**
 * Follows the building of a call graph for debugging, and hears how the building task ended.
 */
public interface CallTracer {
    void trace(Object... parts);

    void flush();

    void onError(Throwable t);

    void onFinish();
}
