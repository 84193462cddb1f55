/*
 * The configuration channel as a source of agent runtime info. It adds nothing to
 * IAgentRuntimeInfo.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.commonservices.IAgentRuntimeInfo;

public interface IConfigurationChannel extends IAgentRuntimeInfo {
}
