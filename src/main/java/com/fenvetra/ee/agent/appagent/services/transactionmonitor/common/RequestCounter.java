package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The kinds of per-business-transaction request counters the agent keeps (AgentServiceLocator is the
 * counter; the kernel creates one per type with createRequestCounter).
 */
public class RequestCounter {
    public enum Type {
        /** Requests reported as slow or very slow. */
        SLOW,
        /** Requests reported with errors. */
        ERROR,
        /** Requests recorded for a diagnostic session. */
        DIAG_SESSION,
        /** Business transactions whose stalls are reported. */
        STALL,
        /** Business transactions whose abandoned requests are reported. */
        ABANDON
    }
}
