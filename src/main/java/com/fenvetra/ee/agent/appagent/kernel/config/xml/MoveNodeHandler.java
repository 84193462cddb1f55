package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.ConfigMessageFactory;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigRequest;

/**
 * The channel state of a node whose registration moves: it registers the node again (with the
 * ticket the controller gave) and, once that succeeds, goes back to reconnected requests.
 */
public class MoveNodeHandler extends ConfigRequestHandler {
    public MoveNodeHandler(AgentConfigurationManager manager, ConfigMessageFactory config) {
        super(manager, config);
    }

    @Override
    public void process(ConfigRequest request) {
        ConfigurationState state = AgentConfigurationManager.getConfigurationContextOf(manager);
        state.setReregisterRequired(true);
        if (AgentConfigurationManager.doRegister(manager, state)) {
            state.setRegistered(true);
            state.setReregisterRequired(false);
            request.setChannel(new ReconnectingChannel(manager, config));
        }
    }
}
