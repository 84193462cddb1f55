package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import java.io.File;

/**
 * Where the agent's configuration comes from: the configuration file, the spec of the resolver
 * that finds the controller, and the name of the server the agent runs in.
 */
public interface ConfigSource {
    File getConfigFile();

    String getResolverSpec();

    String getServerName();
}
