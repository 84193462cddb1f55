/*
 * Implements the util AgentContext interface without declaring any members.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

public class BciEngineAgentContext implements com.fenvetra.ee.agent.util.AgentContext {
}
