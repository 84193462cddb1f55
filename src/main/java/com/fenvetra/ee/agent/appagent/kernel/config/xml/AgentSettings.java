package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.resolver.ComponentResolver;

/**
 * What the configuration channel ({@link AgentConfigurationManager}) is set up with: where the
 * controller is, how this node is told apart from others, and the names it registers under.
 */
public interface AgentSettings {
    String getControllerHost();

    int getControllerPort();

    /** Identifies the host this node runs on, sent with the registration. */
    String getUniqueHostInformation();

    /** Further attributes sent with the registration's controller key. */
    String[] getExtraConfig();

    /** Identifies this node on its host when it has no node name. */
    String getNodeLocalId();

    String getAuxiliaryKey();

    String getAccountName();

    /** The application, tier and node names this node registers under. */
    ComponentResolver getResolver();
}
