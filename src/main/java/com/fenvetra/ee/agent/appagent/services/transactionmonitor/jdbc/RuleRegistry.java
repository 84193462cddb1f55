package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend discovery rules of the JDBC exit calls, as the JDBC service last received them. When the rules
 * are just the default JDBC rule, the calls are named by it without matching.
 */
public final class RuleRegistry {

    private static final RuleRegistry INSTANCE = new RuleRegistry();

    private volatile ExitCallConfig config = new ExitCallConfig();

    private RuleRegistry() {
    }

    public static RuleRegistry getInstance() {
        return INSTANCE;
    }

    /** Replaces the JDBC rules; {@code enabled} says whether the calls are discovered by them. */
    public void register(List<BackendDiscoveryRule> rules, boolean enabled) {
        List<BackendDiscoveryRule> copy = new ArrayList<BackendDiscoveryRule>(rules);
        config = new ExitCallConfig(enabled, copy,
                AbstractExitCallHandler.isRuleEquivalent(copy, ExitCallRegistry.getJdbcExitPoint()));
    }
}
