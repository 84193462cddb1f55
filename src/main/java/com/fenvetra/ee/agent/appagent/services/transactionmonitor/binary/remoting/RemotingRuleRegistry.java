/*
 * A process-wide singleton holding the current remoting rule list, which starts empty;
 * registerRules replaces the whole list with an unmodifiable copy.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.binary.remoting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The binary remoting exit rules in force.
 */
public final class RemotingRuleRegistry {

    private static final RemotingRuleRegistry INSTANCE = new RemotingRuleRegistry();

    private volatile List<Object> rules = Collections.emptyList();

    private RemotingRuleRegistry() {
    }

    public static RemotingRuleRegistry getInstance() {
        return INSTANCE;
    }

    public void registerRules(List<?> newRules, boolean initial) {
        // The rules are copied before publishing through the volatile field, so readers see the
        // complete new list at once and later edits to the caller's list do not show. A null list
        // throws from the ArrayList constructor.
        rules = Collections.unmodifiableList(new ArrayList<Object>(newRules));
    }
}
