package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchFilter;

/**
 * Leaves out of a collection rule the agent's own classes and generated classes (proxies, lambdas),
 * whose collections are not the application's.
 */
public class DefaultFilter implements ClassMatchFilter {
    private static final String AGENT_PACKAGE = "com.fenvetra.";
    private static final String GENERATED_MARK = "$$";
    private static final String PROXY_MARK = "$Proxy";

    @Override
    public boolean excludes(String className) {
        return className.startsWith(AGENT_PACKAGE) || className.contains(GENERATED_MARK) || className.contains(PROXY_MARK);
    }
}
