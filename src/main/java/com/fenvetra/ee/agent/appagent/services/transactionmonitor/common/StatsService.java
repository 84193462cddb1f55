/*
 * Holds one method, resetRule, which does nothing with its argument.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class StatsService {
    public void resetRule(long arg0) {
    }
}
