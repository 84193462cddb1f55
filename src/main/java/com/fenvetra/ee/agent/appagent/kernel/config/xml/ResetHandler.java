package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.ConfigMessageFactory;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigRequest;

/**
 * The channel state after the connection was reset or the node must register again: its request
 * asks the controller to reset the node ({@link ConfigRequestHandler#requestConfig}); once that
 * succeeds the channel goes back to reconnected requests.
 */
public class ResetHandler extends ConfigRequestHandler {
    public ResetHandler(AgentConfigurationManager manager, ConfigMessageFactory config) {
        super(manager, config);
    }

    @Override
    public void process(ConfigRequest request) {
        ConfigurationChannel.ConfigRequestOutcome outcome = requestConfig(request);
        if (outcome == ConfigurationChannel.ConfigRequestOutcome.SUCCEEDED) {
            request.setChannel(new ReconnectingChannel(manager, config));
        }
    }
}
