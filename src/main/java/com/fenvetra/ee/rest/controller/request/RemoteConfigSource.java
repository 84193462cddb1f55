package com.fenvetra.ee.rest.controller.request;

/**
 * A configuration kept outside the agent, that an {@link AgentConfigSource} takes its settings from.
 */
public interface RemoteConfigSource {
}
