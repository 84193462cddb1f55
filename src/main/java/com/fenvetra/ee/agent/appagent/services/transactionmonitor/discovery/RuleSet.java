package com.fenvetra.ee.agent.appagent.services.transactionmonitor.discovery;

/**
 * A set of discovery rules (with the class filters it owns); the one made last is the current one.
 */
public class RuleSet {
    private static volatile RuleSet current;

    public RuleSet() {
        current = this;
    }

    /** The rule set in force now, null before any was made. */
    public static RuleSet getCurrentRules() {
        return current;
    }
}
