/*
 * Declares a no-argument constructor, one taking a logger and agent services, and add, remove,
 * begin, commit and clear methods for method intercept rules. None of the bodies keeps its
 * arguments or any state, so these calls, in any order, have no effect.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodInterceptRule;
import com.fenvetra.util.org.apache.log4j.Logger;

public class DynamicRuleSet {
    public DynamicRuleSet() {
    }

    public DynamicRuleSet(Logger arg0, AgentServices arg1) {
    }

    public void add(MethodInterceptRule arg0) {
    }

    public void begin() {
    }

    public void clear() {
    }

    public void commit() {
    }

    public void remove(MethodInterceptRule arg0) {
    }
}
