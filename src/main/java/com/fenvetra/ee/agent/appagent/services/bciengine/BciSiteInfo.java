package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;

/**
 * The rules that attached one interceptor id to instrumented methods.
 */
public class BciSiteInfo {
    private final InterceptorRule[] rules;

    public BciSiteInfo(InterceptorRule[] rules) {
        this.rules = rules;
    }

    public InterceptorRule[] getRules() {
        return rules;
    }

    public InterceptorRule[] getInterceptorRules() {
        return rules;
    }
}
