package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Trace of a call into another application: whether the caller waited for it.
 */
public class CrossAppBreadCrumb {
    public enum CallType {
        SYNC,
        ASYNC
    }
}
