package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

/** The exit call state of a thread: whether a custom exit point may begin inside another of the same reference. */
public class ExitCallState {
    private final boolean nestingAllowed;

    public ExitCallState(boolean nestingAllowed) {
        this.nestingAllowed = nestingAllowed;
    }

    public boolean isNestingAllowed() {
        return nestingAllowed;
    }
}
