package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigDataChangeListener;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;

/**
 * Takes part in the configuration requests to the controller: adds to a request before it is
 * sent, and reads the controller's answer. A listener gives the side it cares about. The
 * configuration channel keeps its listeners as this type.
 */
public interface ConfigListener extends ConfigDataChangeListener {
    default void populateNodeProperties(NodeConfiguration request) {
    }

    default void loadNodeProperties(NodeConfiguration response) {
    }
}
