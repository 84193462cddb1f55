package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.config.xml.ConfigElementEvent;

/** Told of the element of the agent's configuration file it registered for, each time it is read. */
public interface ConfigElementHandler {
    void handle(ConfigElementEvent event);
}
