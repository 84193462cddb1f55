/*
 * Makes a Dagger factory that builds a new JmxCommandRunner on every get, asking the registry
 * provider anew each time.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the kernel's {@link JmxCommandRunner}. */
final class JmxCommandRunnerFactory {
    private JmxCommandRunnerFactory() {
    }

    static Factory<JmxCommandRunner> create(Provider<MBeanRegistry> mbeanRegistry) {
        return () -> new JmxCommandRunner(mbeanRegistry.get());
    }
}
