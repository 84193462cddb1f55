package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.rest.controller.request.RequestContext;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Logs one exchange with the controller, the request beside its answer, when the controller or
 * the agent asks for the exchange to be traced.
 */
public final class ExchangeLogger {
    private static final Logger LOG = Logger.getLogger(ExchangeLogger.class.getName());

    private ExchangeLogger() {
    }

    public static void log(String title, RequestContext request, RequestContext response) {
        LOG.info(title + " request: " + describe(request) + " response: " + describe(response));
    }

    private static String describe(RequestContext context) {
        if (context == null) {
            return "none";
        }
        return context.getUrl() + " " + context;
    }
}
