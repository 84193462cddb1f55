package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * The agent services the JDBC interceptors that need them are given when they are bound.
 */
public interface InterceptorRuntime {
}
