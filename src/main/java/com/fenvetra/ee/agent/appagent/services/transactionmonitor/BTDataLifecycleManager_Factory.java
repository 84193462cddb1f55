package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import dagger.internal.Factory;

/** Dagger factory of the {@link BTDataLifecycleManager}, which takes nothing to build. */
public final class BTDataLifecycleManager_Factory implements Factory<BTDataLifecycleManager> {
    private static final BTDataLifecycleManager_Factory INSTANCE = new BTDataLifecycleManager_Factory();

    @Override
    public BTDataLifecycleManager get() {
        return new BTDataLifecycleManager();
    }

    public static Factory<BTDataLifecycleManager> create() {
        return INSTANCE;
    }
}
