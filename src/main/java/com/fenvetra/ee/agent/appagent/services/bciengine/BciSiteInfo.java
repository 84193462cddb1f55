package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;

public class BciSiteInfo {
    public InterceptorRule[] getRules() {
        return null;
    }

    public Object getInterceptorRules() {
        return null;
    }
}
