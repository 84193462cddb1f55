/*
 * Adapts the module's getConfigManager into a Dagger Factory; each get() asks the module anew, and
 * any caching is the module's.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

import dagger.internal.Factory;

/** Dagger factory of the kernel's {@link IConfigManager}. */
final class ConfigManagerFactory {
    private ConfigManagerFactory() {
    }

    static Factory<IConfigManager> create(AgentContext6 module) {
        return module::getConfigManager;
    }
}
