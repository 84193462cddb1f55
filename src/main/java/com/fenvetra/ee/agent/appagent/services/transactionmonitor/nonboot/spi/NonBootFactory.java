package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

/**
 * What the agent's runtime hands to the caches it creates outside the boot class loader.
 */
public interface NonBootFactory {
}
