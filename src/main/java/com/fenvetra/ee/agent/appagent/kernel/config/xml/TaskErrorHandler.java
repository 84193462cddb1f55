package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.util.spi.SendResult;

/** What the configuration requests do about errors of their exchange with the controller. */
final class TaskErrorHandler {
    private TaskErrorHandler() {
    }

    /** True when the node was marked to register again before the answer was applied. */
    static boolean isReregistrationRequired(ConfigChannelBase channel) {
        return AgentConfigurationManager.getConfigurationContextOf(channel.manager).isReregisterRequired();
    }

    static void logFailure(SendResult result, AgentConfigurationManager manager) {
        AgentConfigurationManager.logger.debug("Configuration request to " + AgentConfigurationManager.getControllerHostOf(manager) + ":"
                + AgentConfigurationManager.getControllerPortOf(manager) + " failed"
                + (result == null ? "" : ": " + result.getErrorMessage()));
    }
}
