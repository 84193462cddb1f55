package com.fenvetra.ee.agent.appagent.services.snapshot;

import java.util.Comparator;

/**
 * Orders the snapshots waiting for call graphs so that the slowest come first; ties go to the
 * given order, if any.
 */
class CallGraphEntryComparator implements Comparator<CallGraphEntry> {
    private final Comparator<CallGraphEntry> tieBreaker;

    CallGraphEntryComparator(Comparator<CallGraphEntry> tieBreaker) {
        this.tieBreaker = tieBreaker;
    }

    @Override
    public int compare(CallGraphEntry a, CallGraphEntry b) {
        int bySlowness = Integer.compare(b.getTimeTakenInMillis(), a.getTimeTakenInMillis());
        if (bySlowness != 0 || tieBreaker == null) {
            return bySlowness;
        }
        return tieBreaker.compare(a, b);
    }
}
