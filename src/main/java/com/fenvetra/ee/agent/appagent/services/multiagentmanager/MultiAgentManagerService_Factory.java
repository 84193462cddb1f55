/*
 * Dagger factory with one enum constant; each get call builds a new MultiAgentManagerService, so
 * callers do not share an instance through it.
 */
package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import dagger.internal.Factory;

/** Builds the manager of the child agents. */
public enum MultiAgentManagerService_Factory implements Factory<MultiAgentManagerService> {
    INSTANCE;

    @Override
    public MultiAgentManagerService get() {
        return new MultiAgentManagerService();
    }

    public static Factory<MultiAgentManagerService> create() {
        return INSTANCE;
    }
}
