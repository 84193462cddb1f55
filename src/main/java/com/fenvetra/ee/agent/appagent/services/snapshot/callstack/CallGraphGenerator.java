package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;

/**
 * The call graph session of one snapshot: takes the sampled stacks, resolves their frames
 * and receives the finished call graph.
 */
public interface CallGraphGenerator extends CallResolver {
    boolean isLimitReached();

    void add(CallStackSnapshot snapshot);

    void addFinal(CallStackSnapshot snapshot);

    boolean isActive();

    boolean isCompleted();

    void finish();

    /** Builds the call graph from the stacks added so far, once the last sample is in. */
    void complete();

    void submit(CallGraph callGraph, boolean complete);
}
