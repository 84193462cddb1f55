package com.fenvetra.ee.agent.appagent.kernel.selfservice;

/** An instance count a name waits for, and whether the wait has been logged. */
class PendingEntry {
    final int count;
    boolean logged;

    PendingEntry(int count) {
        this.count = count;
    }
}
