package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Names the reasons for which the context of the current request is purged.
 */
public final class CurrentRequestContext {
    public enum PurgeReason {
        invalidAffinity,
        timeout
    }

    private CurrentRequestContext() {
    }
}
