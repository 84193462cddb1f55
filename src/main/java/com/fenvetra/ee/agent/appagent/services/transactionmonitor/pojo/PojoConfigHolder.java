package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DiscoveryStrategyProvider;

/**
 * The discovery settings of POJO entry points.
 */
class PojoConfigHolder extends DiscoveryStrategyProvider {
}
