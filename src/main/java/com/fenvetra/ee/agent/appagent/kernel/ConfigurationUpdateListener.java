package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.rest.controller.request.NodeConfiguration;

/**
 * Told of the node configuration the controller sends: once applied as a whole, and again when it is
 * updated.
 */
public interface ConfigurationUpdateListener {
    void applyConfig(NodeConfiguration config);

    void updateConfig(NodeConfiguration config);
}
