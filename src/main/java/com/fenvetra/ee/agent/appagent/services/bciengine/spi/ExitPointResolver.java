package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.services.bciengine.ResolvedPoint;

/**
 * Finds the rules behind the interceptor id that instrumented code hands to an exit-point interceptor.
 */
public class ExitPointResolver {
    private final InterceptorRegistry registry;

    public ExitPointResolver(InterceptorRegistry registry) {
        this.registry = registry;
    }

    public ResolvedPoint resolve(int interceptorId) {
        return new ResolvedPoint(registry.lookup(interceptorId).getRules());
    }
}
