/*
 * Offers an AllocationSink; getSink here always returns null, so check it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class AllocationTracker {
    public AllocationSink getSink() {
        return null;
    }
}
