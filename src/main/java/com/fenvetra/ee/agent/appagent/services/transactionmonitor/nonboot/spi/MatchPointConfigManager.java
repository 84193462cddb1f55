package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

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

    boolean isInitialized();

    boolean isSupported();

    void applyConfig(EntryPointConfiguration arg0);

    void applyEndpointDefinitions(List arg0);

    Object getConfigContext();

    Object initialize(ConfigData arg0, IConfigManager arg1);

    void initializeInstrumentation(BciEngine arg0, SnapshotContext2 arg1);

    void onRefresh();

    void refreshEndpointDefinitions(List arg0);

    void refreshEndpointMatchConfigs(List arg0);

    void setEndpointDefinitions(List arg0);

    void setEndpointMatchConfigs(List arg0);

    void setMatchPointConfig(TransactionMatchPointConfig arg0);

    Object shutdown();

    void updateConfig(EntryPointConfiguration arg0);

    void updateEndpointDefinitions(List arg0);

}
