/*
 * An AgentUtilContext with no members of its own, for places that need one.
 */
package com.fenvetra.ee.agent.util;

public class DefaultAgentUtilContext implements AgentUtilContext {
}
