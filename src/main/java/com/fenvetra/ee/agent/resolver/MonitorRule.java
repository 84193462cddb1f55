package com.fenvetra.ee.agent.resolver;

/** A rule that finds the application, tier and node names the agent reports under. */
public interface MonitorRule extends ResolverRule {
    MonitorInfo2 getMonitor();
}
