package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.instrumentation.sdk.IRuleAppliable;
import com.fenvetra.ee.agent.appagent.services.bciengine.MidMethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;

/**
 * An interceptor rule made from an instrumentation SDK template (entry, exit or mid-method data collector):
 * the interceptors behind the rule read the template back to run its callbacks.
 */
public class AppliableInterceptor extends InterceptorRule {
    private final MidMethodMatcher midMethodMatcher;
    private final IRuleAppliable appliable;

    public AppliableInterceptor(ClassMatcher classMatcher, Class interceptorClass, MidMethodMatcher midMethodMatcher,
                                IRuleAppliable appliable) {
        super(classMatcher, interceptorClass);
        this.midMethodMatcher = midMethodMatcher;
        this.appliable = appliable;
    }

    public IRuleAppliable getAppliable() {
        return appliable;
    }

    /** The SDK template the rule was made from; callers cast it to the template kind they serve. */
    public Object getTemplate() {
        return appliable;
    }
}
