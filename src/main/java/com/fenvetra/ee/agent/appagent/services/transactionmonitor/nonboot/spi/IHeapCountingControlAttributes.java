package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

/**
 * Attributes that control the counting of heap allocations.
 */
public interface IHeapCountingControlAttributes {
    /** What the heap counting does: nothing, count allocations fast, or trace them. */
    enum HeapAllocationState {
        NONE("none"),
        FAST("fast"),
        TRACER("tracer");

        private final String stringRepresentation;

        HeapAllocationState(String stringRepresentation) {
            this.stringRepresentation = stringRepresentation;
        }

        public String getStringRepresentation() {
            return stringRepresentation;
        }

        /** The state written as given (in any case), or {@link #NONE} for anything else. */
        public static HeapAllocationState fromString(String value) {
            if (value != null) {
                for (HeapAllocationState state : values()) {
                    if (state.stringRepresentation.equalsIgnoreCase(value.trim())) {
                        return state;
                    }
                }
            }
            return NONE;
        }
    }
}
