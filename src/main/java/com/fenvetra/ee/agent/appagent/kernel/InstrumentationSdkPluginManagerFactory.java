/*
 * Supplies Dagger with an InstrumentationSdkPluginManager built around the rule applier, which is
 * fetched from its provider on each get.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the kernel's {@link InstrumentationSdkPluginManager}. */
final class InstrumentationSdkPluginManagerFactory {
    private InstrumentationSdkPluginManagerFactory() {
    }

    static Factory<InstrumentationSdkPluginManager> create(Provider<InstrumentationSdkRuleApplier> ruleApplier) {
        return () -> new InstrumentationSdkPluginManager(ruleApplier.get());
    }
}
