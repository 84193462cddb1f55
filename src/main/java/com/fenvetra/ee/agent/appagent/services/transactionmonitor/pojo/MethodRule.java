package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;

/**
 * The instrumentation rule of one custom match point: the methods it selects, the POJO entry point
 * that intercepts them and what the match point is.
 */
public class MethodRule extends InterceptorRule {

    private RuleFlags flags;

    public MethodRule(ClassMatcher classMatcher, Class interceptorClass) {
        super(classMatcher, interceptorClass);
    }

    public RuleFlags getFlags() {
        return flags;
    }

    public void setFlags(RuleFlags flags) {
        this.flags = flags;
    }
}
