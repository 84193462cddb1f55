/*
 * Wraps the module's getConfigurationChannel as a Dagger Factory, so every get() call goes back to
 * the module for the channel.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;

import dagger.internal.Factory;

/** Dagger factory of the kernel's {@link IConfigurationChannel}. */
final class ConfigurationChannelFactory {
    private ConfigurationChannelFactory() {
    }

    static Factory<IConfigurationChannel> create(AgentContext6 module) {
        return module::getConfigurationChannel;
    }
}
