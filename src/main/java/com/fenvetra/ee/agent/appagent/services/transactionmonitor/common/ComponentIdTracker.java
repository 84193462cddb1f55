package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Takes the ids of the components (tiers) seen in incoming correlation headers to the transaction registry, so
 * that its next refresh fetches the business transactions of those components.
 */
public class ComponentIdTracker {

    private final TransactionRegistry registry;

    ComponentIdTracker(TransactionRegistry registry) {
        this.registry = registry;
    }

    public void track(Long componentId) {
        if (componentId != null) {
            registry.markComponentInactive(componentId);
        }
    }
}
