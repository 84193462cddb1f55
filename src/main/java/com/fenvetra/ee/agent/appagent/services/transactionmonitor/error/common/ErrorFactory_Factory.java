/*
 * Dagger factory that builds a new ErrorFactory on each get, from the collector the provider
 * yields then.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorFactory_Factory implements Factory<ErrorFactory> {

    private final Provider<StackTraceCollector> stackTraceCollectorProvider;

    /**
     * No null check here; a null provider fails with NullPointerException at the first get.
     */
    public ErrorFactory_Factory(Provider<StackTraceCollector> stackTraceCollectorProvider) {
        this.stackTraceCollectorProvider = stackTraceCollectorProvider;
    }

    @Override
    public ErrorFactory get() {
        return new ErrorFactory(stackTraceCollectorProvider.get());
    }

    public static Factory<ErrorFactory> create(Provider<StackTraceCollector> stackTraceCollectorProvider) {
        return new ErrorFactory_Factory(stackTraceCollectorProvider);
    }
}
