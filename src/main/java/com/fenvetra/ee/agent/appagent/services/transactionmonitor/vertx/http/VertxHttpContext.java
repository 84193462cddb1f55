package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

public class VertxHttpContext {
}
