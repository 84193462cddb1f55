/*
 * Runs one configuration request and, based on the outcome, installs the channel the request will
 * use next. The outcome is mapped to a case number through ChannelOutcomeCases.caseIndexes; the
 * cases reinstall a fresh ReconnectingChannel, switch to a ResetHandler after a reconnect notice,
 * or mark the agent for reregistration before switching to a ResetHandler. Case 2 ends by handing
 * the request to a MoveNodeHandler and running it at once.
 */
package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.ConfigChannelTracker;
import com.fenvetra.ee.agent.appagent.kernel.ConfigMessageFactory;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.config.ConnectivityEvent;

public class ReconnectingChannel extends ConfigRequestHandler {

    public ReconnectingChannel(AgentConfigurationManager manager, ConfigMessageFactory config) {
        super(manager, config);
        // Each instance registers itself with the tracker, including the new ones that process
        // installs.
        ConfigChannelTracker.getInstance().track(this, AgentConfigurationManager.logger);
    }

    @Override
    public void process(ConfigRequest request) {
        int flag = DynamicRulesManager_Factory.controlFlag;
        ConfigurationChannel.ConfigRequestOutcome result = requestConfig(request);
        // Case numbers come from a lookup table indexed by the outcome's ordinal, not from the
        // ordinal itself; any outcome mapped to an unlisted number returns and leaves the current
        // channel in place.
        switch (ChannelOutcomeCases.caseIndexes[result.ordinal()]) {
            case 2:
                break;
            case 3:
                request.setChannel(new ReconnectingChannel(manager, config));
                AgentConfigurationManager.notifyConnectivity(manager, ConnectivityEvent.RECONNECTED);

                if (flag == 0) {
                    return;
                }
            case 4:
                AgentConfigurationManager.notifyConnectivity(manager, ConnectivityEvent.RECONNECTED);

                request.setChannel(new ResetHandler(manager, config));

                if (flag == 0) {
                    return;
                }
            case 5:
                // The context is marked unregistered and in need of reregistration before the
                // ResetHandler takes over, so that handler sees the new state.
                AgentConfigurationManager.getConfigurationContextOf(manager).setRegistered(false);
                AgentConfigurationManager.getConfigurationContextOf(manager).setReregisterRequired(true);
                request.setChannel(new ResetHandler(manager, config));

                if (flag == 0) {
                    return;
                }
                break;
            default:
                return;
        }

        //Hand the request over to the new channel and run it right away
        MoveNodeHandler moveNodeHandler = new MoveNodeHandler(manager, config);
        request.setChannel(moveNodeHandler);
        moveNodeHandler.process(request);
    }
}
