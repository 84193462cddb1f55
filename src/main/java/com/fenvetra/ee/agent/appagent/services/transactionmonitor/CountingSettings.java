package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.HeapCountSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.IHeapCountingControlAttributes.HeapAllocationState;

/** Heap count settings as read from the configuration: equal settings need no change of the counting. */
public class CountingSettings implements HeapCountSettings {
    /** Counting off. */
    public static final HeapCountSettings DEFAULT_SETTINGS =
            new CountingSettings(HeapAllocationState.NONE.getStringRepresentation(), false, null);

    private final HeapAllocationState state;
    private final boolean countsAllocations;
    private final String names;

    /**
     * @param state             the state as written in the configuration
     * @param countsAllocations whether the interceptors count allocations too
     * @param names             the names of the classes to count, or null
     */
    public CountingSettings(String state, boolean countsAllocations, String names) {
        this.state = HeapAllocationState.fromString(state);
        this.countsAllocations = countsAllocations;
        this.names = names;
    }

    @Override
    public boolean countsAllocations() {
        return countsAllocations;
    }

    @Override
    public String getNames() {
        return names;
    }

    @Override
    public HeapAllocationState getState() {
        return state;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountingSettings)) {
            return false;
        }
        CountingSettings that = (CountingSettings) other;
        return state == that.state && countsAllocations == that.countsAllocations
                && (names == null ? that.names == null : names.equals(that.names));
    }

    @Override
    public int hashCode() {
        return (state.hashCode() * 31 + (countsAllocations ? 1 : 0)) * 31 + (names == null ? 0 : names.hashCode());
    }

    @Override
    public String toString() {
        return state.getStringRepresentation() + (countsAllocations ? ", allocations" : "")
                + (names == null ? "" : ", " + names);
    }
}
