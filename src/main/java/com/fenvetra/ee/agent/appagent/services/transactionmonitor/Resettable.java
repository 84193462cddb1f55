/*
 * A contract with two methods, refresh and reset, neither with a default.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public interface Resettable {
    void refresh();

    void reset();
}
