package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule;
import java.util.List;

/**
 * The backend discovery rules of one kind of exit call. When the configured rules are just the exit point's
 * default rule, the calls are not matched against them: the first (the default) rule names them, the way the
 * older agents did.
 */
public class ExitCallConfig {
    private final boolean enabled;
    private final List<BackendDiscoveryRule> rules;
    private final boolean defaultRuleOnly;

    /** No rules yet: exit calls of the kind are not discovered. */
    public ExitCallConfig() {
        this(false, null, false);
    }

    public ExitCallConfig(boolean enabled, List rules, boolean defaultRuleOnly) {
        this.enabled = enabled;
        this.rules = rules;
        this.defaultRuleOnly = defaultRuleOnly;
    }

    public List<BackendDiscoveryRule> getRules() {
        return rules;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The calls are named by the first rule without matching. */
    public boolean isLegacyMode() {
        return defaultRuleOnly;
    }

    /** Same as {@link #isLegacyMode}, the name the web service exit calls use. */
    public boolean isMatchingDisabled() {
        return defaultRuleOnly;
    }
}
