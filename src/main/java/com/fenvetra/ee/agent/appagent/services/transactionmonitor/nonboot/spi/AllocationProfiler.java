/*
 * Offers an AllocationRecorder, but getRecorder here always returns null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class AllocationProfiler {
    public AllocationRecorder getRecorder() {
        return null;
    }
}
