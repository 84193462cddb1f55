package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import java.net.URL;

/**
 * Makes the target of an outgoing HTTP call from its URL.
 */
public final class HttpHandlerFactory {

    private HttpHandlerFactory() {
    }

    public static HandlerMethod createHandler(URL url) {
        return new HandlerMethod(url.getHost(), url.getPort(), url.getPath());
    }
}
