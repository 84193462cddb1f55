/*
 * Builds three candidate rules afresh on each call, picks some of them in order, and wraps each
 * picked rule in its own ResolvedRuleSet. The sets go into the settings in the order the rules
 * were picked, and the handle's wait flag records whether any picked rule is asynchronous.
 */
package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.agent.resolver.ConfigResolver;
import com.fenvetra.ee.agent.resolver.FileResolver;
import com.fenvetra.ee.agent.resolver.NameRule;
import com.fenvetra.ee.agent.resolver.RemoteHostResolver;
import com.fenvetra.ee.agent.resolver.ResolvedRuleSet;
import com.fenvetra.ee.agent.resolver.ResolverConfig;
import com.fenvetra.ee.agent.resolver.ResolverRule;
import com.fenvetra.ee.agent.resolver.ResolverSettings;
import com.fenvetra.ee.util.logging.DiagnosticLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the resolver rules named by a resolver spec: a comma-separated list of rule names (as the
 * rules give them by {@code getName()}); an empty spec takes the configuration and file rules.
 * A server name given to the agent becomes a name rule of its own, tried first.
 */
public final class ResolverFactory {
    private ResolverFactory() {
    }

    public static ResolverHandle create(DiagnosticLogger logger, String resolverSpec, ResolverConfig config, String serverName) {
        List<ResolverRule> available = new ArrayList<ResolverRule>();
        available.add(new ConfigResolver(logger));
        available.add(new FileResolver(logger));
        available.add(new RemoteHostResolver(logger));

        List<ResolverRule> chosen = new ArrayList<ResolverRule>();
        // A null, empty or blank server name adds no rule; otherwise the trimmed name is used, and
        // this rule comes before every other.
        if (serverName != null && serverName.trim().length() > 0) {
            chosen.add(new ServerNameRule(serverName.trim()));
        }
        // A null spec counts as empty, and takes the first two candidates, the configuration and
        // file rules.
        if (resolverSpec == null || resolverSpec.trim().length() == 0) {
            chosen.add(available.get(0));
            chosen.add(available.get(1));
        } else {
            // Given "file,,File,config", this picks the file rule, warns about the empty name,
            // skips the second file entry as already chosen, and adds the config rule last. A
            // trailing comma adds nothing, because split drops trailing empty strings.
            for (String name : resolverSpec.split(",")) {
                ResolverRule rule = find(available, name.trim());
                if (rule == null) {
                    logger.warn("Unknown resolver in the resolver spec: " + name.trim());
                } else if (!chosen.contains(rule)) {
                    chosen.add(rule);
                }
            }
        }

        ResolverSettings settings = new ResolverSettings();
        boolean wait = false;
        // One set per rule, so the rules stay separate entries in the order they were chosen.
        for (ResolverRule rule : chosen) {
            ResolvedRuleSet set = new ResolvedRuleSet(logger);
            set.addRule(rule);
            settings.addEntry(set);
            // The OR makes the flag true as soon as a single rule is asynchronous, and later rules
            // never reset it.
            wait |= rule.isAsync();
        }
        // The config is read only for this debug line, so a null config does not change the
        // result.
        if (config != null && logger.isDebugEnabled()) {
            logger.debug("Resolver rules " + chosen.size() + " with configuration directory " + config.getConfigDir());
        }
        return new ResolverHandle(settings, wait);
    }

    private static ResolverRule find(List<ResolverRule> rules, String name) {
        for (ResolverRule rule : rules) {
            // A rule with a null or empty name never matches, and names are compared
            // case-insensitively, so "FILE" and "file" select the same rule.
            if (rule.getName() != null && rule.getName().length() > 0 && rule.getName().equalsIgnoreCase(name)) {
                return rule;
            }
        }
        return null;
    }

    /** Gives the server name the agent was started with. */
    private static final class ServerNameRule implements NameRule {
        private final String serverName;

        ServerNameRule(String serverName) {
            this.serverName = serverName;
        }

        /**
         * Returns the server name itself, not a rule name, so this rule is never matched against
         * spec entries, which are looked up only among the candidates.
         */
        public String getName() {
            return serverName;
        }

        public boolean isEnabled() {
            return true;
        }

        public void run() {
        }
    }
}
