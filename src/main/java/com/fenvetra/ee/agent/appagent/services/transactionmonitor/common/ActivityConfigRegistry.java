package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;

/**
 * Where the custom activity configurations live: each is the probe of a rule of one of the instrumentation
 * engine's interceptors.
 */
public class ActivityConfigRegistry {

    /** The engine's interceptor registry, whose rules carry the activity configurations. */
    public InterceptorRegistry getActivityConfigs() {
        return AgentContext.getInstance().getBciEngineService().getInterceptorRegistry();
    }
}
