/*
 * Declares an interface with two no-argument methods, start and run.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public interface StartupTask {
    void start();

    void run();
}
