package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import dagger.internal.Factory;

/** Dagger factory of {@link SelfServiceSocketListenerRuleApplier}, which takes no inputs. */
public final class SelfServiceSocketListenerRuleApplier_Factory {
    private SelfServiceSocketListenerRuleApplier_Factory() {
    }

    public static Factory<SelfServiceSocketListenerRuleApplier> create() {
        return SelfServiceSocketListenerRuleApplier::new;
    }
}
