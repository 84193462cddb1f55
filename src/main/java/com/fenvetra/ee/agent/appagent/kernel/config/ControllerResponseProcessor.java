package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.rest.controller.request.RequestContext;

/**
 * Handles an answer of the controller that asks the node to act: the answer says the node's
 * configuration changed, which {@link ConfigHelper#applyUpdate} acts on.
 */
public final class ControllerResponseProcessor {
    private ControllerResponseProcessor() {
    }

    public static void process(String title, RequestContext request, RequestContext response) {
        ConfigHelper.applyUpdate(title, request, response);
    }
}
