package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;

public class ResolvedPoint {
    public InterceptorRule[] getRules() {
        return null;
    }
}
