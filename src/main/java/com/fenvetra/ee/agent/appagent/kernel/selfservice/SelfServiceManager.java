/*
 * Bundles the self-service rule processor, the socket rule applier, the configuration channel and
 * the configuration manager into one object that its factory builds. The constructor stores each
 * argument as given, without a null check, so a null from a provider becomes a null field.
 */
package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;

/** Holds the self-service rule processor and socket rule applier with the channel and configuration they work with. */
public class SelfServiceManager {
    private final SelfServiceRuleProcessor ruleProcessor;
    private final SelfServiceSocketListenerRuleApplier socketRuleApplier;
    private final IConfigurationChannel configChannel;
    private final IConfigManager configManager;

    public SelfServiceManager(SelfServiceRuleProcessor ruleProcessor, SelfServiceSocketListenerRuleApplier socketRuleApplier,
            IConfigurationChannel configChannel, IConfigManager configManager) {
        this.ruleProcessor = ruleProcessor;
        this.socketRuleApplier = socketRuleApplier;
        this.configChannel = configChannel;
        this.configManager = configManager;
    }
}
