/*
 * Told when registration completes, with the configuration manager involved.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.config.xml.AgentConfigurationManager;

public interface RegistrationCompleteListener {
    void onRegistrationComplete(AgentConfigurationManager channel);
}
