package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import java.net.URI;

/**
 * Makes the target of an outgoing HTTP call from its URI.
 */
public final class HandlerMethodFactory {

    private HandlerMethodFactory() {
    }

    public static HandlerMethod createFromUri(URI uri) {
        if (uri == null || uri.getHost() == null) {
            return null;
        }
        return new HandlerMethod(uri.getHost(), uri.getPort(), uri.getPath() == null ? "" : uri.getPath());
    }
}
