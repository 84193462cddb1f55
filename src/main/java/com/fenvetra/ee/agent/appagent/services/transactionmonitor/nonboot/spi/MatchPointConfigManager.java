/*
 * Manages an entry point's match point configuration together with its service endpoint
 * definitions and match configs. It is initialized from the agent configuration and given the
 * bytecode engine and snapshot context for instrumentation. It takes entry point configurations
 * and endpoint lists through separate set, apply, refresh and update operations, and exposes the
 * resulting resolver, endpoint rules, match config and discovery strategy. getMatchPointResolver
 * is a second name for getRuntimeConfig, so an implementation that supplies getRuntimeConfig
 * answers both.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ConfigurationException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DiscoveryStrategyProvider;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.EntryPointConfiguration;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointRules;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import java.util.List;

public interface MatchPointConfigManager {
    ServiceEndpointRules getEndpointRegistry();

    TransactionMatchPointConfig getMatchPointConfig();

    MatchPointResolver getRuntimeConfig();

    boolean isActive();

    /** Whether the entry point has nothing to detect on this node. */
    boolean isDisabled();

    boolean isInitialized();

    boolean isSupported();

    /**
     * Only applyConfig and updateConfig declare ConfigurationException, so callers of the other
     * operations here need not handle it.
     */
    void applyConfig(EntryPointConfiguration configuration) throws ConfigurationException;

    void applyEndpointDefinitions(List<ServiceEndpointDefinition> list);

    DiscoveryStrategyProvider getConfigContext();

    void initialize(ConfigData configData, IConfigManager iConfigManager);

    void initializeInstrumentation(BciEngine bciEngine, SnapshotContext2 snapshotContext2);

    void onRefresh();

    void refreshEndpointDefinitions(List<ServiceEndpointDefinition> list);

    void refreshEndpointMatchConfigs(List<ServiceEndpointMatchConfig> list);

    /**
     * Endpoint definitions reach the manager through four operations (set, apply, refresh,
     * update), while endpoint match configs reach it only through set and refresh.
     */
    void setEndpointDefinitions(List<ServiceEndpointDefinition> list);

    void setEndpointMatchConfigs(List<ServiceEndpointMatchConfig> list);

    void setMatchPointConfig(TransactionMatchPointConfig transactionMatchPointConfig);

    void shutdown();

    void updateConfig(EntryPointConfiguration configuration) throws ConfigurationException;

    void updateEndpointDefinitions(List<ServiceEndpointDefinition> list);

    /** The resolver of the entry point's match points: its runtime configuration. */
    default MatchPointResolver getMatchPointResolver() {
        return getRuntimeConfig();
    }
}
