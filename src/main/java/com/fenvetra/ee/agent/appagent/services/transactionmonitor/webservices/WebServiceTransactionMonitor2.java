/*
 * Manages match-point and service-endpoint configuration for web service transactions on top of
 * AbstractMatchPointConfigManager. The constructor creates the configuration context and a
 * WebServiceTransactionMonitor. initialize builds the rules loader, and prepare registers a
 * listener that uses those rules, so initialize has to run first. Each update method lets the base
 * class record the change, then, once initialized, pushes the new state to the monitor and calls
 * startMonitoring. handleInstrumentation instruments through the BCI engine with the current
 * configuration whether or not initialization has happened.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.proto.DefaultMatchPointRuleParser;
import com.fenvetra.proto.MatchPointRuleParser;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ConfigException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractMatchPointConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DiscoveryStrategyProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfigUpdate;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsRequestConfig;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

import java.util.List;

public class WebServiceTransactionMonitor2 extends AbstractMatchPointConfigManager {
    private DiscoveryStrategyProvider config;
    /**
     * Receives match-point and endpoint configuration; every path that changes it ends with
     * startMonitoring.
     */
    private WebServiceTransactionMonitor definitions;
    /**
     * Null until initialize runs; prepare passes it to the listener it registers.
     */
    private WebServiceConfigLoader rules;

    private static final String interceptorName;

    static {
        interceptorName = decode("");
    }

    public WebServiceTransactionMonitor2(AgentRuntime agentRuntime) {
        super(agentRuntime);
        this.config = new AgentConfig();
        this.definitions = new WebServiceTransactionMonitor();
    }

    @Override
    protected String getConfigElementName() {
        return interceptorName;
    }

    @Override
    protected MatchPointRuleParser getConfigFactory() {
        // A new parser is returned on each call.
        return new DefaultMatchPointRuleParser();
    }

    @Override
    public DiscoveryStrategyProvider getConfigContext() {
        return config;
    }

    @Override
    protected void prepare() {
        // Uses the inherited configSource and transactionStateHolder; if called before initialize,
        // the listener gets a null rules loader.
        transactionStateHolder.register(new transactionContextFactoryListener(this.configSource, rules));
    }

    @Override
    public void updateConfig(MonitorConfigUpdate data) throws ConfigException {
        // The base class runs first so that getMatchPointConfig returns the updated config; before
        // initialization only the base class state changes.
        super.updateConfig(data);
        if (isInitialized()) {
            definitions.applyMatchPointConfig(getMatchPointConfig());
            definitions.startMonitoring();
        }
    }

    @Override
    public void setEndpointDefinitions(List<ServiceEndpointDefinition> serviceEndpointDefinitions) {
        // getEndpointRegistry is read after the base class has stored the new definitions.
        super.setEndpointDefinitions(serviceEndpointDefinitions);
        if (isInitialized()) {
            definitions.setServiceEndpoint(getEndpointRegistry());
            definitions.startMonitoring();
        }
    }

    @Override
    public void refreshEndpointMatchConfigs(List<ServiceEndpointMatchConfig> matchPointConfigs) {
        // Same order as setEndpointDefinitions: the base class refreshes first, then the registry
        // is pushed.
        super.refreshEndpointMatchConfigs(matchPointConfigs);
        if (isInitialized()) {
            definitions.setServiceEndpoint(getEndpointRegistry());
            definitions.startMonitoring();
        }
    }

    @Override
    public void initialize(ConfigData configData, IConfigManager configuration) {
        // Only the constructor's effects remain, since the object is not stored.
        new JaxRsRequestConfig(configData, configuration);
        rules = new WebServiceConfigLoader(configData, configuration);
    }

    @Override
    public void setMatchPointConfig(TransactionMatchPointConfig matchPointConfig) {
        // Unlike the other update methods there is no base class call, so a config passed before
        // initialization is not kept anywhere.
        if (isInitialized()) {
            definitions.setMatchPointConfig(matchPointConfig);
            definitions.startMonitoring();
        }
    }

    @Override
    public void onRefresh() {
        if (isInitialized()) {
            // The cast selects the TransactionMatchPointConfig overload for the null argument;
            // startMonitoring is not called here.
            definitions.setMatchPointConfig((TransactionMatchPointConfig) null);
        }
    }

    @Override
    protected void handleInstrumentation(BciEngine bciEngine, SnapshotContext2 snapshotManager) {
        // Reads the current match-point config and endpoint registry from the base class at the
        // time of instrumentation.
        definitions.instrument(bciEngine, snapshotManager, getMatchPointConfig(), getEndpointRegistry());
        definitions.startMonitoring();
    }

    @Override
    public void shutdown() {
        // Every call throws.
        throw new UnsupportedOperationException();
    }

    // Strings are stored XOR-encoded with a five-value key.
    private static String decode(String s) {
        // Same scheme with the key cycle 92, 76, 17, 86, 49 by index i % 5, and the result
        // interned.
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 76;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 49;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }
}
