package com.appdynamics.npm.controller.api.config.dto;

/**
 * The network monitoring agent's configuration as the controller sends it with a node's configuration.
 * The node configuration only carries it (get and set); nothing in the agent reads its fields.
 */
public class NpmAgentConfig {
}
