/*
 * Supplies Dagger with the kernel's InstrumentationSdkRuleApplier, wired to the BciEngine, the
 * CpmLimitController, the entry, exit, HTTP and base interceptor providers, the mid data collector
 * and the configuration manager. Nothing is resolved when create runs; the returned factory
 * resolves everything when asked.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BaseInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CpmLimitController;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EntryInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.HttpInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MidDataCollectorInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the kernel's {@link InstrumentationSdkRuleApplier}. */
final class InstrumentationSdkRuleApplierFactory {
    private InstrumentationSdkRuleApplierFactory() {
    }

    /**
     * The wildcard on the engine provider accepts a provider of any BciEngine subtype, while the
     * other providers must match their types exactly.
     */
    static Factory<InstrumentationSdkRuleApplier> create(Provider<? extends BciEngine> bciEngine,
            Provider<CpmLimitController> cpmController, Provider<EntryInterceptorProvider> entryInterceptors,
            Provider<ExitInterceptorProvider> exitInterceptors, Provider<MidDataCollectorInterceptor> midDataCollector,
            Provider<HttpInterceptorProvider> httpInterceptors, Provider<BaseInterceptorProvider> baseInterceptors,
            Provider<IConfigManager> configManager) {
        // Each get calls all eight providers in the constructor's parameter order and builds a new
        // applier, so whether two appliers share their collaborators depends only on what those
        // providers return.
        return () -> new InstrumentationSdkRuleApplier(bciEngine.get(), cpmController.get(), entryInterceptors.get(),
                exitInterceptors.get(), midDataCollector.get(), httpInterceptors.get(), baseInterceptors.get(),
                configManager.get());
    }
}
