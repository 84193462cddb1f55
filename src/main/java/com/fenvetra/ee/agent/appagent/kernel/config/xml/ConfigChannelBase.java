package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.ConfigMessageFactory;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigRequest;

/**
 * A state of the configuration channel: it handles the agent's periodic configuration request and
 * may hand the request over to another state ({@link ConfigRequest#setChannel}).
 */
public abstract class ConfigChannelBase {
    protected final AgentConfigurationManager manager;
    protected final ConfigMessageFactory config;

    protected ConfigChannelBase(AgentConfigurationManager manager, ConfigMessageFactory config) {
        this.manager = manager;
        this.config = config;
    }

    public abstract void process(ConfigRequest request);
}
