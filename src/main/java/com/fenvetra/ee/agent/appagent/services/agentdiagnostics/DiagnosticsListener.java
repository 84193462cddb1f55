package com.fenvetra.ee.agent.appagent.services.agentdiagnostics;

/**
 * Receives the sections of the agent's diagnostics output.
 */
public interface DiagnosticsListener {
    void onIdle();

    void logSection(String sectionText);
}
