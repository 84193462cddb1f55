/*
 * Lets callers set the deadlock check interval as an int.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public interface DeadlockCheckScheduler {
    void setInterval(int arg0);
}
