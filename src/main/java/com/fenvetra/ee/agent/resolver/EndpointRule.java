package com.fenvetra.ee.agent.resolver;

/**
 * A rule that finds the address the agent connects to. Implementations give either
 * {@code getEndpoint} or {@code getAddress}; each defaults to the other.
 */
public interface EndpointRule extends ResolverRule {
    default HostPort getEndpoint() {
        return getAddress();
    }

    default HostPort getAddress() {
        return getEndpoint();
    }
}
