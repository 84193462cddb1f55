package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * A snapshot of a transaction. Holds the choice of how CPU time is captured for its call graph.
 */
public class Snapshot {
    public enum CpuTimeCapture {
        NONE, ESTIMATE_BLOCK_WAIT, BLOCK_WAIT, BLOCK_WAIT_CPU
    }
}
