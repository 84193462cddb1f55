package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;

/**
 * The rules that an exit-point interceptor id stands for, as the exit-point interceptors look them up.
 */
public class ResolvedPoint {
    private final InterceptorRule[] rules;

    public ResolvedPoint(InterceptorRule[] rules) {
        this.rules = rules == null ? new InterceptorRule[0] : rules;
    }

    public InterceptorRule[] getRules() {
        return rules;
    }
}
