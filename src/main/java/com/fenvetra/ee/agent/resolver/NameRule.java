package com.fenvetra.ee.agent.resolver;

/** A rule that finds the name of the server the agent reports for. */
public interface NameRule extends ResolverRule {
    /** The host the rule found, or null. */
    default String getHost() {
        return null;
    }
}
