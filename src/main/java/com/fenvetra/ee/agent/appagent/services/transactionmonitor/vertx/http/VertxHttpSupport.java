package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

/**
 * Marks the classes that read Vert.x HTTP objects through reflection.
 */
public interface VertxHttpSupport {
}
