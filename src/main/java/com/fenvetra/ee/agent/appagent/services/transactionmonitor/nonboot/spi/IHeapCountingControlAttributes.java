package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

/**
 * Attributes that control the counting of heap allocations.
 */
public interface IHeapCountingControlAttributes {
    enum HeapAllocationState {
        NONE("none");

        private final String stringRepresentation;

        HeapAllocationState(String stringRepresentation) {
            this.stringRepresentation = stringRepresentation;
        }

        public String getStringRepresentation() {
            return stringRepresentation;
        }
    }
}
