/*
 * Three agent kinds; HierarchicalConfigKey pairs one with an attached entity.
 */
package com.fenvetra.ee.controller.api.constants;

public enum AgentType {
    APP_AGENT, DB_AGENT, COMPANION_AGENT
}
