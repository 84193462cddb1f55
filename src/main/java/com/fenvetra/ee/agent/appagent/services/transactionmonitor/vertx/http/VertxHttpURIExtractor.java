package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads the URI of a Vert.x HTTP request.
 */
@Singleton
public class VertxHttpURIExtractor {

    @Inject
    public VertxHttpURIExtractor() {
    }
}
