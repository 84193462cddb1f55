/*
 * Dagger factory that builds a new StackTraceFingerprinter around the config manager on each get
 * call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StackTraceFingerprinterFactory implements Factory<StackTraceFingerprinter> {

    private final Provider<IConfigManager> configManagerProvider;

    public StackTraceFingerprinterFactory(Provider<IConfigManager> configManagerProvider) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null provider fails
        // later, in get.
        assert configManagerProvider != null;
        this.configManagerProvider = configManagerProvider;
    }

    @Override
    public StackTraceFingerprinter get() {
        return new StackTraceFingerprinter(configManagerProvider.get());
    }

    public static Factory<StackTraceFingerprinter> create(Provider<IConfigManager> configManagerProvider) {
        return new StackTraceFingerprinterFactory(configManagerProvider);
    }
}
