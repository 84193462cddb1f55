package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;

/**
 * The configuration channel an endpoint container registers its endpoints through.
 */
public class ChannelSettings {
    private final IConfigurationChannel channel;

    public ChannelSettings(IConfigurationChannel channel) {
        this.channel = channel;
    }

    public IConfigurationChannel getChannel() {
        return this.channel;
    }
}
