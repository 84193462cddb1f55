package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.services.bciengine.BciSiteInfo;

public class InterceptorRegistry {
    public InterceptorRule getRule(int arg0) {
        return null;
    }

    public BciSiteInfo lookup(int arg0) {
        return null;
    }

    public void addInterception(InstrumentedMethodKey arg0) {
    }

    public Object getEntry(int arg0) {
        return null;
    }

    public Object getInterceptor(int arg0) {
        return null;
    }

    public Object getInterceptorInfo(int arg0) {
        return null;
    }

    public Object getRuleSet(int arg0) {
        return null;
    }

    public void removeInterception(InstrumentedMethodKey arg0) {
    }
}
