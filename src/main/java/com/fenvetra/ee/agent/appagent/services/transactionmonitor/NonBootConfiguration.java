package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DiscoveryStrategyProvider;

/**
 * The discovery settings of the non-boot entry points: where their match point configuration looks up its
 * naming schemes.
 */
public class NonBootConfiguration extends DiscoveryStrategyProvider {
}
