/*
 * Plugs a Struts-action entry point into the match-point config manager base class. It supplies a
 * rule parser, a discovery strategy provider and a config element name decoded when the class
 * loads. Config and endpoint changes go to the base class first. Only once isInitialized() is true
 * are they copied into the TransactionHandler, followed by refresh(). Instrumentation requests
 * reach the handler whatever the state, together with the base class's current match point config
 * and endpoint registry. prepare() hands start-up work to the shared services as a
 * NonBootInitTask.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractMatchPointConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DiscoveryStrategyProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.EntryPointConfiguration;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.proto.MatchPointRuleParser;
import com.fenvetra.proto.StrutsActionMatchRuleParser;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class NonBootEntryPoint extends AbstractMatchPointConfigManager{
    private final static String transactionName;
    // XOR-decodes the masked name string first, then the logger name
    static {
        String encoded = "";
        // stage -1 marks the first pass: the default branch stores the result as the name, loads
        // the next encoded string and sets stage 0, so the second pass fills loggerName and leaves
        // the loop, giving exactly two passes.
        int stage = -1;
        String name = null;
        String loggerName = null;
        while (true){
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int index = 0; length > index; index++) {
                char current = buffer[index];
                char key;
                // The key cycles every five characters; for example index 7 gives 7 % 5 = 2 and
                // uses '+', and because XOR with the same key cancels itself, running a string
                // through this loop twice returns it unchanged.
                switch (index % 5) {
                    case 0:
                        key = '\022';
                        break;
                    case 1:
                        key = 'R';
                        break;
                    case 2:
                        key = '+';
                        break;
                    case 3:
                        key = 'u';
                        break;
                    default:
                        key = 'p';
                        break;
                }
                buffer[index] = (char) (current ^ key);
            }
            // intern() makes equal decoded strings share one instance.
            String decoded = (new String(buffer)).intern();
            switch (stage){
                case 0:
                    loggerName = decoded;
                    break;
                default:
                    name = decoded;
                    encoded = "";
                    stage = 0;
                    continue;
            }
            break;
        }
        transactionName = name;
        logger = Logger.getLogger(loggerName);
    }
    private static final Logger logger;
    /**
     * Returned as the DiscoveryStrategyProvider; created once per instance in the constructor.
     */
    private NonBootConfiguration configuration;

    /**
     * Package-visible and created in the constructor, so it is non-null before any forwarding
     * method runs.
     */
    TransactionHandler handler;

    public NonBootEntryPoint(AgentRuntime runtime) {
        super(runtime);
        this.configuration = new NonBootConfiguration();
        this.handler = new TransactionHandler();
    }
    @Override
    protected MatchPointRuleParser getConfigFactory() {
        return new StrutsActionMatchRuleParser();
    }

    @Override
    public DiscoveryStrategyProvider getConfigContext() {
        return this.configuration;
    }

    @Override
    protected String getConfigElementName() {
        return transactionName;
    }

    @Override
    public void initialize(ConfigData configData, IConfigManager configManager) {
        this.handler.initialize(configData,configManager);
    }

    @Override
    public void updateConfig(EntryPointConfiguration update) throws ConfigException {
        // The base class is updated first so getMatchPointConfig() below reads the post-update
        // state; before initialisation only the base class changes.
        super.updateConfig(update);
        if (this.isInitialized()) {
            this.handler.updateConfig(this.getMatchPointConfig());
            this.handler.refresh();
        }
    }

    @Override
    public void setEndpointDefinitions(List<ServiceEndpointDefinition> definitions) {
        super.setEndpointDefinitions(definitions);
        if (this.isInitialized()) {
            // The handler is given the registry as the base class holds it after the new
            // definitions were applied above.
            this.handler.applyEndpointDefinitions(this.getEndpointRegistry());
            this.handler.refresh();
        }
    }

    @Override
    public void refreshEndpointMatchConfigs(List<ServiceEndpointMatchConfig> matchConfigs) {
        super.refreshEndpointMatchConfigs(matchConfigs);
        if (this.isInitialized()) {
            // Same forwarding as setEndpointDefinitions, after the base class has taken in the new
            // match configs.
            this.handler.applyEndpointDefinitions(this.getEndpointRegistry());
            this.handler.refresh();
        }
    }

    @Override
    public void handleInstrumentation(BciEngine bciEngine, SnapshotContext2 snapshotContext) {
        // Unlike the other forwards this has no isInitialized() check, and it passes both the
        // current config and registry before refreshing.
        this.handler.handleInstrumentation(bciEngine,snapshotContext,this.getMatchPointConfig(),this.getEndpointRegistry());
        this.handler.refresh();
    }

    @Override
    public void setMatchPointConfig(TransactionMatchPointConfig config) {
        // Before initialisation the config is ignored here, and it is never handed to the base
        // class.
        if (this.isInitialized()) {
            this.handler.setMatchPointConfig(config);
            this.handler.refresh();
        }
    }

    @Override
    public void onRefresh() {
        if (this.isInitialized()) {
            // Clears the handler's config to null without calling refresh(), unlike the setters
            // above.
            this.handler.setMatchPointConfig((TransactionMatchPointConfig) null);
        }
    }

    @Override
    protected void prepare() {
        // commonServices and kernelContext are inherited; the init task is submitted to them, not
        // run inline here.
        this.commonServices.submit(new NonBootInitTask(this.kernelContext));
    }

    @Override
    public void shutdown() {
        throw new UnsupportedOperationException();
    }
}
