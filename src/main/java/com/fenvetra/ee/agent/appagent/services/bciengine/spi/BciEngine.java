package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public interface BciEngine {
    boolean isActive();

    boolean isHotspotEnabled();

    boolean isReady();

    void commit();

    Object getClassFilter();

    Object getClassFilterRegistry();

    Object getInterceptorRegistry();

    Object getListenerRegistry();

    Object getMatchRules();

    Object getRuleRegistry();

    void reinstrumentClasses(String[] arg0);

    void retransform(String[] arg0);
}
