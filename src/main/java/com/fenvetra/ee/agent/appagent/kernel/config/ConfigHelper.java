package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.agent.appagent.kernel.config.xml.AgentConfigurationManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.rest.controller.request.RequestContext;

/**
 * Acts on an answer of the controller that says the node's configuration changed: the exchange is
 * logged and the configuration channel asks the controller for the configuration at once,
 * instead of at its next turn.
 */
public final class ConfigHelper {
    private ConfigHelper() {
    }

    public static void applyUpdate(String title, RequestContext request, RequestContext response) {
        ExchangeLogger.log(title, request, response);
        AgentContext context = AgentContext.getInstance();
        AgentConfigurationManager channel = context == null ? null : context.getComponentInfo();
        if (channel != null) {
            channel.refreshConfiguration();
        }
    }
}
