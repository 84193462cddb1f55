/*
 * Manages POJO entry-point configuration: it merges match points from local framework definitions
 * into the transaction match-point config and pushes the result to a PojoMatchPointRegistrar,
 * which applies the instrumentation. initialize loads the local framework registry, subscribes to
 * a service property and selects all frameworks. servicePropertyChanged rebuilds the framework
 * selection and reruns applyConfig with the configuration kept from the last apply.
 * handleInstrumentation gives the registrar the BCI engine, snapshot context, match-point config
 * and endpoint registry; later config, endpoint and match-point updates reach the registrar only
 * once isInitialized reports true. applyConfig and servicePropertyChanged synchronize on the
 * instance, so a property change and a config apply cannot interleave.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.proto.MatchPointRuleParser;
import com.fenvetra.proto.PojoMatchRuleParser;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ConfigException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractMatchPointConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DiscoveryStrategyProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.EntryPointConfiguration;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.local.LocalFrameworkDefinition;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.local.LocalFrameworkRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.local.POJOFramework;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointHandler;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

public class PojoMonitor extends AbstractMatchPointConfigManager implements ServicePropertyListener {

    /**
     * Framework selection read by applyConfig. initialize resets it to ALL, and a matching
     * property change replaces it, falling back to NONE when nothing is added.
     */
    private List<POJOFramework> frameworks;

    /**
     * Last configuration passed to applyConfig, kept so that a property change can rebuild from
     * it; it stays null until the first apply.
     */
    private EntryPointConfiguration configUpdate;

    /**
     * Created once in the constructor and reused for every instrumentation pass.
     */
    private PojoMatchPointRegistrar registrar;

    /**
     * Source of local framework definitions: it is loaded in initialize and queried in full or by
     * name in applyConfig.
     */
    private final LocalFrameworkRegistry localManager;

    // Public constructor
    public PojoMonitor(AgentRuntime ctx) {
        super(ctx);
        boolean guard = DynamicRulesManager_Factory.flowGuard != 0;

        localManager = new LocalFrameworkRegistry();
        frameworks = new ArrayList<POJOFramework>();
        registrar = new PojoMatchPointRegistrar();

        // Each constructed monitor adds another ServiceEndpointHandler to
        // TimedTransactionInterceptor.
        TimedTransactionInterceptor.addHandler(new ServiceEndpointHandler());
        // When the shared toggle is set, the shared guard is set to the opposite of its value read
        // at entry.
        if (DynamicRulesManager_Factory.flowToggle) {
            DynamicRulesManager_Factory.flowGuard = guard ? 0 : 1;
        }
    }

    @Override
    protected String getConfigElementName() {
        return strings[5];
    }

    @Override
    protected MatchPointRuleParser getConfigFactory() {
        // A new parser instance is returned on every call.
        return new PojoMatchRuleParser();
    }

    @Override
    public DiscoveryStrategyProvider getConfigContext() {
        return configHolder;
    }

    @Override
    protected void prepare() {
        // Registers the POJO entry-point transaction, built with the kernel context, with the
        // common services.
        this.commonServices.register(new PojoEntryPointTransaction(kernelContext));
    }

    @Override
    public void initialize(ConfigData ctx, IConfigManager parent) {
        localManager.load();

        String[] properties = new String[] {strings[1]};
        // Registers this object for changes to the single property named in strings[1] of the
        // service named in strings[0].
        parent.registerConfigPropertyChangeListener(strings[0], properties,
                this);

        // Starting from ALL makes the first applyConfig take every local framework, unless a
        // property change narrows the list first.
        frameworks.clear();
        frameworks.add(POJOFramework.ALL);
    }

    @Override
    public void handleInstrumentation(BciEngine input, SnapshotContext2 ctx) {
        // Hands the registrar everything it needs before the first apply; the update methods below
        // skip the registrar until isInitialized is true.
        registrar.initialize(input, ctx, getMatchPointConfig(), getEndpointRegistry());
        registrar.applyInstrumentation();
    }

    @Override
    public void updateConfig(EntryPointConfiguration config) throws ConfigException {
        super.updateConfig(config);

        // Before initialization the superclass still records the config, but the registrar is left
        // untouched.
        if (isInitialized()) {
            registrar.setMatchPointConfig(getMatchPointConfig());
            registrar.applyInstrumentation();
        }
    }

    @Override
    public void setEndpointDefinitions(List<ServiceEndpointDefinition> endpoints) {
        super.setEndpointDefinitions(endpoints);

        if (isInitialized()) {
            registrar.setServiceEndpoints(getEndpointRegistry());
            registrar.applyInstrumentation();
        }
    }

    @Override
    public void refreshEndpointMatchConfigs(List<ServiceEndpointMatchConfig> serviceEngine) {
        super.refreshEndpointMatchConfigs(serviceEngine);

        if (isInitialized()) {
            registrar.setServiceEndpoints(getEndpointRegistry());
            registrar.applyInstrumentation();
        }
    }

    @Override
    public boolean isSupported() {
        // Reports the service as unsupported whatever the configuration.
        return false;
    }

    @Override
    public void setMatchPointConfig(TransactionMatchPointConfig config) {
        // The superclass is not called here; before initialization the config is not passed
        // anywhere.
        if (isInitialized()) {
            registrar.setMatchPointConfig(config);
            registrar.applyInstrumentation();
        }
    }

    @Override
    public void onRefresh() {
        if (isInitialized()) {
            // Clears the registrar's match-point config without reapplying instrumentation.
            registrar.setMatchPointConfig((TransactionMatchPointConfig) null);
        }
    }

    @Override
    public synchronized void applyConfig(EntryPointConfiguration config) throws ConfigException {
        boolean guard = DynamicRulesManager_Factory.flowGuard != 0;
        // Stored before the superclass apply, so a later property change can retry with this
        // config even if the call below throws.
        this.configUpdate = config;

        super.applyConfig(config);

        // Without the shared guard, the first ALL or NONE entry ends the scan with every local
        // definition or with none. Any other entry replaces the list with the definitions found
        // for the tokens of its value, so the last such entry wins. For example, [X, ALL] ends
        // with every local definition, and [NONE] adds no local match points. With the guard set,
        // only the first framework and token are used.
        Collection<LocalFrameworkDefinition> finalFrameworks = null;
        for (POJOFramework framework : frameworks) {
            if (framework == POJOFramework.ALL) {
                finalFrameworks = localManager.getAll();
                break;
            }
            if (framework == POJOFramework.NONE) {
                finalFrameworks = new ArrayList<LocalFrameworkDefinition>();
                if (!guard) {
                    break;
                }
                DynamicRulesManager_Factory.flowToggle = !DynamicRulesManager_Factory.flowToggle;
            }
            finalFrameworks = new ArrayList<LocalFrameworkDefinition>();

            StringTokenizer toks = new StringTokenizer(framework.getValue(), "");
            while (toks.hasMoreTokens()) {
                String tok = toks.nextToken();
                // Names that have no local definition are skipped.
                LocalFrameworkDefinition local = localManager.find(tok);
                if (local != null) {
                    finalFrameworks.add(local);
                }
                if (guard) {
                    break;
                }
            }
            if (guard) {
                break;
            }
        }

        // Local match points are appended to the current match-point config. When that config is
        // null they are dropped, and the null config is still passed on below.
        TransactionMatchPointConfig finalConfig = getMatchPointConfig();
        for (LocalFrameworkDefinition local : finalFrameworks) {
            List<CustomMatchPointDefinition> mps = local.getMatchPoints();
            for (CustomMatchPointDefinition mp : mps) {
                if (finalConfig != null) {
                    finalConfig.addCustomMatchPointDefinition(mp);
                }
                if (guard) {
                    break;
                }
            }
            if (guard) {
                break;
            }
        }

        // The interceptor is configured before the enabled state is updated and before any
        // instrumentation is applied.
        PojoTransactionInterceptor.configure(finalConfig);

        super.updateEnabledState();

        // Unlike the update methods, this path does not check isInitialized; it skips the
        // registrar only while the agent is disabled.
        if (!AgentContext2.getInstance().isDisabled()) {
            registrar.setMatchPointConfig(finalConfig);
            registrar.applyInstrumentation();
        }
    }

    @Override
    public void shutdown() {
    }

    @Override
    public synchronized void servicePropertyChanged(String serviceName, String propertyName,
            String propertyValue) {
        boolean guard = DynamicRulesManager_Factory.flowGuard != 0;
        // Only the framework-selection property is handled, and any other property name is
        // ignored.
        if (propertyName.equals(strings[2])) {
            frameworks.clear();

            String[] values = propertyValue.split("");
            for (String v : values) {
                // Each value is mapped to a POJOFramework. An unknown value is logged and, unless
                // the shared guard is set, skipped; if no value is added, the list becomes NONE,
                // so applyConfig adds no local match points.
                POJOFramework frameworkToAdd = POJOFramework.getEnumValue(v);

                if (frameworkToAdd == null) {
                    logger.warn(strings[3]
                            + v);
                    if (guard) {
                        frameworks.add(frameworkToAdd);
                    }
                } else {
                    frameworks.add(frameworkToAdd);
                }
                if (guard) {
                    break;
                }
            }

            if (frameworks.size() == 0) {
                frameworks.add(POJOFramework.NONE);
            }

            try {
                // Reapplying needs a configuration from an earlier applyConfig; before one
                // arrives, the new selection simply waits for it. Calling the synchronized
                // applyConfig here does not block, because Java monitors are reentrant for the
                // thread that already holds them.
                if (configUpdate != null) {
                    applyConfig(configUpdate);
                }
            } catch (ConfigException e) {
                // A failed reapply is logged rather than rethrown, and the new framework list
                // stays in place.
                logger.warn(strings[4], e);
            }
        }
    }

    /**
     * Returned by getConfigContext and created with the instance.
     */
    private PojoConfigHolder configHolder = new PojoConfigHolder();

    private static final String typeName;

    private static final Logger logger;

    private static final String[] strings;

    // Decodes the obfuscated string constants and the logger name.
    static {
        // Same kind of state loop, with six slots and a logger. The states run 5, -1, 0, 1, 2, 3,
        // 4: state 5 sets the type name, the default branch fills slot 0, and each following state
        // fills the next slot. State 4 fills slot 5, then decodes the logger name with the same
        // position-modulo-5 keys, creates the logger and ends the loop.
        String[] decoded = new String[6];
        int index = 0;
        String encoded = "";
        int state = 5;
        String decodedTypeName = null;
        String[] decodedStrings = null;
        Logger decodedLogger = null;
        while (true) {
            int current = state;
            char[] chars = encoded.toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 26;
                        break;
                    case 1:
                        key = 99;
                        break;
                    case 2:
                        key = 39;
                        break;
                    case 3:
                        key = 61;
                        break;
                    default:
                        key = 95;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            String value = new String(chars).intern();
            switch (current) {
                case 0:
                    decoded[index] = value;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    decoded[index] = value;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
                    decoded[index] = value;
                    index = 4;
                    encoded = "";
                    state = 3;
                    continue;
                case 3:
                    decoded[index] = value;
                    index = 5;
                    encoded = "";
                    state = 4;
                    continue;
                case 4: {
                    decoded[index] = value;
                    decodedStrings = decoded;
                    char[] loggerChars = "".toCharArray();
                    for (int pos = 0; pos < loggerChars.length; pos++) {
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 26;
                                break;
                            case 1:
                                key = 99;
                                break;
                            case 2:
                                key = 39;
                                break;
                            case 3:
                                key = 61;
                                break;
                            default:
                                key = 95;
                                break;
                        }
                        loggerChars[pos] = (char) (loggerChars[pos] ^ key);
                    }
                    String loggerName = new String(loggerChars).intern();
                    decodedLogger = Logger.getLogger(loggerName);
                    break;
                }
                case 5:
                    decodedTypeName = value;
                    encoded = "";
                    state = -1;
                    continue;
                default:
                    decoded[index] = value;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
        typeName = decodedTypeName;
        strings = decodedStrings;
        logger = decodedLogger;
    }
}
