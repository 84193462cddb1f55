package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.MetricsManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRegistry;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Interceptor of the plugin info points (the kernel builds it with the agent's metrics manager): at entry it
 * hands back the rule that matched so that the exit finds it.
 */
@Singleton
public class EntryInterceptorProvider extends AbstractInterceptor {
    private final InterceptorRegistry interceptorRegistry;

    @Inject
    public EntryInterceptorProvider(MetricsManager metricsManager, BciEngine bciEngine) {
        this.interceptorRegistry = bciEngine.getInterceptorRegistry();
    }

    @Override
    public Object onMethodBeginTracked(Object invokedObject, String className, String methodName, Object[] paramValues,
            int interceptorId) {
        return interceptorRegistry.getRule(interceptorId);
    }
}
