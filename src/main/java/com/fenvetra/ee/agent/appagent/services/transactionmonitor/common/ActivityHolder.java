package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Wraps the transaction info registered for an activity object, so that a lookup can tell a wrapped
 * activity from the object itself (see ClassNameResolver.unwrapCustom). It stands where a transaction
 * info is attached, so it is one.
 */
public class ActivityHolder extends TransactionInfo {
    private final TransactionInfo activity;

    public ActivityHolder() {
        this(null);
    }

    public ActivityHolder(TransactionInfo activity) {
        this.activity = activity;
    }

    public Object getActivity() {
        return this.activity;
    }
}
