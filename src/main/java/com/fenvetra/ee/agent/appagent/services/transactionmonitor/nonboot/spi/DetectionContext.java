/*
 * Base of Clock; getNamingSchemes, its only method, always returns null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class DetectionContext {
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DiscoveryStrategyProvider getNamingSchemes() {
        return null;
    }
}
