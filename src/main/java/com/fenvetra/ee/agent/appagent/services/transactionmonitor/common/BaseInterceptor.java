/*
 * Interceptor base whose getName returns null unless a subclass overrides it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class BaseInterceptor {
    public String getName() {
        return null;
    }
}
