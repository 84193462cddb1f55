package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.BackendDiscoveryDefaults;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;

/**
 * The backend discovery configurations the agent starts with, before the controller sends its own: the
 * defaults of each exit point type. The exit call registry builds a discovery rule for every delegate
 * sub-type that one of them names.
 */
public final class BackendDiscoveryConfigSource {

    private BackendDiscoveryConfigSource() {
    }

    /** A new array of the default configurations, so that callers cannot change the shared one. */
    public static BackendDiscoveryConfig[] getConfigs() {
        return new BackendDiscoveryConfig[] {
                BackendDiscoveryDefaults.JDBC_CONFIG,
                BackendDiscoveryDefaults.HTTP_CONFIG,
                BackendDiscoveryDefaults.RMI_CONFIG,
                BackendDiscoveryDefaults.WEB_SERVICE_CONFIG,
                BackendDiscoveryDefaults.JMS_DESTINATION_CONFIG,
                BackendDiscoveryDefaults.GENERIC_CONFIG
        };
    }
}
