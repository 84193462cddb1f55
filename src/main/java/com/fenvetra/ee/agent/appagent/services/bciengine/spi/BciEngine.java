package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * The bytecode engine as the services see it: the rules, the interceptors behind each id, and retransformation.
 */
public interface BciEngine {
    boolean isActive();

    boolean isHotspotEnabled();

    boolean isReady();

    void commit();

    BciClassFilter getClassFilter();

    /** The class filter, where rules are added and taken back. */
    BciClassFilter getClassFilterRegistry();

    InterceptorRegistry getInterceptorRegistry();

    /** The rules behind each instrumented site's interceptor id: the interceptor registry. */
    default InterceptorRegistry getSiteRegistry() {
        return getInterceptorRegistry();
    }

    ListenerRegistry getListenerRegistry();

    Object getMatchRules();

    InstrumentationEngine getRuleRegistry();

    /** Finds the rules (and so the exit points) behind an exit-point interceptor's id. */
    ExitPointResolver getExitPointResolver();

    void reinstrumentClasses(String[] classNames);

    void retransform(String[] classNames);

    /** Stops instrumented methods from reaching their interceptors, without undoing the instrumentation. */
    void hotDisable();

    void hotEnable();
}
