package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.util.org.apache.log4j.Logger;

public class InterceptorRuleSet {
    public InterceptorRuleSet() {
    }

    public InterceptorRuleSet(Logger arg0, BciEngine arg1, boolean arg2) {
    }

    public void add(InterceptorRule arg0) {
    }

    public void apply() {
    }

    public void clear() {
    }
}
