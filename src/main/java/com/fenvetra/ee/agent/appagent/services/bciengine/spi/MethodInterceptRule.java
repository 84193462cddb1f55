/*
 * Takes a ClassMethodMatcher and a class but keeps neither; activate does nothing.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class MethodInterceptRule {
    public MethodInterceptRule() {
    }

    public MethodInterceptRule(ClassMethodMatcher arg0, Class arg1) {
    }

    public void activate() {
    }
}
