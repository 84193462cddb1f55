/*
 * A contract with two methods, reset and shutdown, neither taking arguments.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public interface ServiceLifecycle {
    void reset();

    void shutdown();
}
