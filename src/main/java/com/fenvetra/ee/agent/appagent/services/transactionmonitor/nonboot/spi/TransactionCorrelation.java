package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

/**
 * What a transaction carries downstream: the correlation id of its outgoing calls, whether correlation is
 * on for it, the caller chain as it travels in the header, and the caller flag of that chain.
 */
public class TransactionCorrelation {
    private volatile long id;
    private volatile boolean enabled;
    private volatile String callChain;
    private volatile boolean callerFlags;

    public TransactionCorrelation(long id, boolean enabled, String callChain, boolean callerFlags) {
        this.id = id;
        this.enabled = enabled;
        this.callChain = callChain;
        this.callerFlags = callerFlags;
    }

    public long getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getCallChain() {
        return callChain;
    }

    public boolean getCallerFlags() {
        return callerFlags;
    }

    @Override
    public String toString() {
        return id + ":" + enabled + ":" + callChain;
    }
}
