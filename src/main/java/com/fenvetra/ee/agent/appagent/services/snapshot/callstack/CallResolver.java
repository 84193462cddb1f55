package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCall;

/**
 * Resolves sampled frames to calls and says which calls the call graph must keep.
 */
public interface CallResolver {
    ResolvedCall resolve(StackTraceElement element);

    boolean isTracked(ResolvedCall call, StackTraceElement element, StackFrames<StackTraceElement> frames, int index);

    void finish(CallGraph callGraph);
}
