/*
 * Accepts a correlation id and a state but keeps neither.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class GuidRegistry {
    public void setCorrelationId(String arg0) {
    }

    public void setState(Object arg0) {
    }
}
