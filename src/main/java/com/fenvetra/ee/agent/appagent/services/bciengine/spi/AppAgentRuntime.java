/*
 * Exposes an interceptor registry getter that always returns null.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class AppAgentRuntime {
    public Object getInterceptorRegistry() {
        return null;
    }
}
