/*
 * Exposes the module's getAgentConfiguration as a Dagger Factory; each get() delegates straight to
 * the module, adding no caching of its own.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.internal.Factory;

/** Dagger factory of the kernel's {@link AgentConfiguration2}. */
final class ConfigurationManagerFactory {
    private ConfigurationManagerFactory() {
    }

    static Factory<AgentConfiguration2> create(AgentContext6 module) {
        return module::getAgentConfiguration;
    }
}
