package com.fenvetra.ee.agent.resolver;

/** A rule that finds host paths, such as the hosts a remote host resolver reaches. */
public interface PathRule extends ResolverRule {
    boolean hasResults();

    String[] getResults();

    default String[] getPaths() {
        return getResults();
    }
}
