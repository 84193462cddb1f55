package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.message;

/**
 * The Vert.x event bus monitoring of the transaction monitor.
 */
public interface VertxMessageMonitor {
}
