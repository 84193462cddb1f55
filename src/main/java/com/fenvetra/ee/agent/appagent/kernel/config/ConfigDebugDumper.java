package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.rest.controller.request.RequestContext;

/**
 * Dumps an exchange with the controller when the controller's answer asks for it; the dump is
 * the one {@link ExchangeLogger} writes.
 */
public final class ConfigDebugDumper {
    private ConfigDebugDumper() {
    }

    public static void dump(String title, RequestContext request, RequestContext response) {
        ExchangeLogger.log(title, request, response);
    }
}
