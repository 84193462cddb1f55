package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

/**
 * Rewrites the text of an agent configuration file for a child agent.
 */
public interface AgentXMLEditor {
    String replace(String text);
}
