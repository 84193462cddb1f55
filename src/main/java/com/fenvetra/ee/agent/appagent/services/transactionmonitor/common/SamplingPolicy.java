/*
 * Sampling policy whose allowsFullTrace answers false for every argument.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class SamplingPolicy {
    public boolean allowsFullTrace(long arg0) {
        return false;
    }
}
