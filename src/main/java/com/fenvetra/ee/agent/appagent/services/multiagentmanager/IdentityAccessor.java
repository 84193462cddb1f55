package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

/**
 * Marks the types that carry or manage the identity of child agents.
 */
public interface IdentityAccessor {
}
