package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx;

import java.util.concurrent.Callable;

/**
 * Runs a JMX call, e.g. on a thread that may touch the host's MBean server.
 */
public interface JmxExecutor {
    Object execute(Callable<Object> task) throws Throwable;
}
