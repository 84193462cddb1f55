package com.fenvetra.ee.agent.appagent;

import java.util.Collection;

/**
 * Works out the application, tier and node names of the agent from the controller configuration
 * file, before the agent itself is loaded.
 */
public interface IAppTierNodeDeterminer {
    void setControllerConfigFile(String path);

    /** The application, tier and node names, or null. */
    String[] getAppTierNode();

    boolean isCompatibleWithJavaAgent(String javaAgentVersion);

    Object executeGenericFunction(String name, Object... args) throws UnsupportedOperationException;

    boolean supportsBootstrapClassPath();

    Collection<ModifiedClassDefinition> getModifiedClassDefinitions();

    /** True when the agent's version may be given in dotted form. */
    boolean supportsDottedJavaAgentVersion();
}
