package com.fenvetra.ee.agent.resolver;

/**
 * A rule that finds how to connect to the controller. A chained rule gives settings that only fill
 * the gaps of the rules before it. Implementations give either {@code getConfig}, {@code getConfigChain}
 * and {@code isChained}, or {@code getResult}, {@code getFallback} and {@code isCached}; each
 * method defaults to its counterpart.
 */
public interface ConfigRule extends ResolverRule {
    default ProxyConfig getConfig() {
        return getResult();
    }

    default ProxyConfig getResult() {
        return getConfig();
    }

    default ControllerInfoHolder getConfigChain() {
        return getFallback();
    }

    default ControllerInfoHolder getFallback() {
        return getConfigChain();
    }

    default boolean isChained() {
        return isCached();
    }

    default boolean isCached() {
        return isChained();
    }
}
