package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * A rule the controller placed on one business transaction (by id): how strongly it suppresses and for how
 * long (in milliseconds, 0 = no limit) it applies. The listener that holds the rules keeps them by ruleId.
 */
public class TransactionRule {
    final TransactionMonitorConfigListener owner;
    public final long ruleId;
    final int suppressionStrength;
    final long maxWindowMillis;
    private volatile long windowStart;

    public TransactionRule(TransactionMonitorConfigListener owner, long ruleId, int suppressionStrength, long maxWindowMillis) {
        this.owner = owner;
        this.ruleId = ruleId;
        this.suppressionStrength = suppressionStrength;
        this.maxWindowMillis = maxWindowMillis;
        this.windowStart = System.currentTimeMillis();
    }

    /** Starts the rule's window anew. */
    public void reset() {
        this.windowStart = System.currentTimeMillis();
    }
}
