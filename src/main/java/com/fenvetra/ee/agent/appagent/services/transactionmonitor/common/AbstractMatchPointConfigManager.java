/*
 * Keeps one entry point's transaction match-point configuration, its registered detector state and
 * its service endpoint rules, and works out from them whether the entry point has anything to
 * detect. Configuration arrives through applyConfig or updateConfig. An XML element is read using
 * the subclass's element name, parser and context, a configuration with a null type is taken
 * directly, and any other type is dropped. The first accepted configuration calls prepare, which
 * registers the detector through commonServices. The config is then stored, and updateEnabledState
 * recomputes the disabled flag and notifies observers. Endpoint match configs and definitions pass
 * straight into the one shared ServiceEndpointRules object, and initializeInstrumentation marks
 * the manager initialized once the subclass has instrumented.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.fenvetra.proto.MatchPointRuleParser;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ConfigurationException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DirectEntryPointConfiguration;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DiscoveryStrategyProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.EntryPointConfiguration;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.EntryPointConfigurationType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MatchPointConfigReader;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.XmlEntryPointConfiguration;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionMatchContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointRules;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.util.Timing;
import com.fenvetra.ee.util.XmlElements;
import com.fenvetra.ee.util.XmlFormatter;
import com.fenvetra.ee.util.javaspecific.BooleanFlag;
import com.fenvetra.ee.util.javaspecific.LazyHolder;
import com.fenvetra.ee.util.spi.Flag;
import com.fenvetra.ee.util.spi.Holder;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public abstract class AbstractMatchPointConfigManager extends Observable implements MatchPointConfigManager, TransactionMatchContext {
    private static final Logger logger;
    /**
     * Holds the same runtime as kernelContext, since both fields are set from the one constructor
     * argument.
     */
    protected final AgentRuntime configSource;
    /**
     * Holds the detector state that prepare registers through commonServices. applyConfig treats
     * null here as prepare not having run yet, and getRuntimeConfig returns the state cast to
     * MatchPointResolver.
     */
    protected final Holder<EntryPointState> transactionStateHolder;
    /**
     * Holds the last configuration accepted by applyConfig, which updateEnabledState and its
     * helper checks read.
     */
    protected final Holder<TransactionMatchPointConfig> matchPointConfigHolder;
    /**
     * The constructor seeds this with a ServiceEndpointRules object, so the endpoint setters write
     * into that object rather than replacing it.
     */
    protected final Holder<ServiceEndpointRules> endpointConfigHolder;
    /**
     * True means disabled: updateEnabledState sets it, isDisabled returns it and isActive returns
     * its inverse.
     */
    protected final Flag enabledFlag;
    /**
     * Set only by initializeInstrumentation, after the subclass's handleInstrumentation has
     * returned.
     */
    protected boolean initialized;
    /** The agent runtime the manager was built with, handed on to the detectors it prepares. */
    protected final AgentRuntime kernelContext;
    /** Where prepare() registers the entry point's detector. */
    protected final EntryPointRegistration commonServices = new EntryPointRegistration();
    /**
     * Log prefixes by use: slot 0 when discovery is missing, 1 for each non-excluded endpoint
     * definition, 2 for the XML trace, and 3 when custom definitions are missing.
     */
    private static final String[] logMessages;

    // Decodes the class's string constants and the logger name.
    static {
        // Fills logMessages slots 0 to 3 in order. next starts at -1, so the default branch fills
        // slot 0, then cases 0, 1 and 2 fill slots 1, 2 and 3. Case 2 also builds the logger name
        // and leaves the loop.
        String[] decoded = new String[4];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int next = -1;
        String loggerName;
        decode:
        while (true) {
            int current = next;
            char[] charArray = encoded.toCharArray();
            int length = charArray.length;
            char[] chars = charArray;
            // Each character is XORed with one of five keys picked by its position modulo 5; for
            // example, position 7 uses the case 2 key.
            for (int pos = 0; length > pos; pos++) {
                int at = pos;
                char[] buffer = chars;
                switch (pos % 5) {
                    case 0:
                        buffer[at] = (char) (buffer[at] ^ '?');
                        break;
                    case 1:
                        buffer[at] = (char) (buffer[at] ^ 'c');
                        break;
                    case 2:
                        buffer[at] = (char) (buffer[at] ^ '3');
                        break;
                    case 3:
                        buffer[at] = (char) (buffer[at] ^ 'G');
                        break;
                    default:
                        buffer[at] = (char) (buffer[at] ^ 26);
                        break;
                }
            }
            String intern = new String(chars).intern();
            switch (current) {
                case 0:
                    target[index] = intern;
                    target = decoded;
                    index = 2;
                    encoded = "";
                    next = 1;
                    break;
                case 1:
                    target[index] = intern;
                    target = decoded;
                    index = 3;
                    encoded = "";
                    next = 2;
                    break;
                case 2:
                    target[index] = intern;
                    char[] nameArray = "".toCharArray();
                    int nameLength = nameArray.length;
                    char[] nameChars = nameArray;
                    for (int pos = 0; nameLength > pos; pos++) {
                        int at = pos;
                        char[] buffer = nameChars;
                        switch (pos % 5) {
                            case 0:
                                buffer[at] = (char) (buffer[at] ^ '?');
                                break;
                            case 1:
                                buffer[at] = (char) (buffer[at] ^ 'c');
                                break;
                            case 2:
                                buffer[at] = (char) (buffer[at] ^ '3');
                                break;
                            case 3:
                                buffer[at] = (char) (buffer[at] ^ 'G');
                                break;
                            default:
                                buffer[at] = (char) (buffer[at] ^ 26);
                                break;
                        }
                    }
                    loggerName = new String(nameChars).intern();
                    break decode;
                default:
                    target[index] = intern;
                    target = decoded;
                    index = 1;
                    encoded = "";
                    next = 0;
                    break;
            }
        }
        logMessages = decoded;
        logger = Logger.getLogger(loggerName);
    }

    @Override
    public abstract void initialize(ConfigData configData, IConfigManager iConfigManager);

    /**
     * Names the child element read from an XML configuration; the name is also printed in the
     * trace log before parsing.
     */
    protected abstract String getConfigElementName();

    /**
     * Parser handed to MatchPointConfigReader for each XML configuration.
     */
    protected abstract MatchPointRuleParser getConfigFactory();

    /**
     * Context handed to MatchPointConfigReader along with the parser.
     */
    @Override
    public abstract DiscoveryStrategyProvider getConfigContext();

    /**
     * Runs from applyConfig only while no state is registered. The disabled-state checks call
     * getEntryPointType on the registered state when they log, so prepare has to leave one
     * registered through commonServices.
     */
    protected abstract void prepare();

    /**
     * Called by initializeInstrumentation; if it throws, initialized stays false.
     */
    protected abstract void handleInstrumentation(BciEngine bciEngine, SnapshotContext2 snapshotContext2);

    @Override
    public abstract void shutdown();

    /**
     * Takes the runtime from TransactionMonitorContext instead of from a caller.
     */
    public AbstractMatchPointConfigManager() {
        this(TransactionMonitorContext.getAgentRuntime());
    }

    public AbstractMatchPointConfigManager(AgentRuntime agentRuntime) {
        this.transactionStateHolder = new LazyHolder<>();
        this.matchPointConfigHolder = new LazyHolder<>();
        this.endpointConfigHolder = new LazyHolder<>();
        this.enabledFlag = new BooleanFlag();
        this.initialized = false;
        // Seeds the endpoint holder so that the endpoint setters have rules to write into before
        // any configuration arrives.
        this.endpointConfigHolder.set(new ServiceEndpointRules());
        this.configSource = agentRuntime;
        this.kernelContext = agentRuntime;
    }

    @Override
    public void updateConfig(EntryPointConfiguration configuration) throws ConfigurationException {
        applyConfig(configuration);
    }

    /**
     * Casts whatever state prepare registered, so the result only means something after the first
     * accepted configuration.
     */
    @Override
    public MatchPointResolver getRuntimeConfig() {
        return (MatchPointResolver) this.transactionStateHolder.get();
    }

    @Override
    public TransactionMatchPointConfig getMatchPointConfig() {
        return this.matchPointConfigHolder.get();
    }

    @Override
    public void setMatchPointConfig(TransactionMatchPointConfig transactionMatchPointConfig) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public ServiceEndpointRules getEndpointRegistry() {
        return this.endpointConfigHolder.get();
    }

    @Override
    public void applyConfig(EntryPointConfiguration configuration) throws ConfigurationException {
        // A null result, for example from a type that is neither XML nor null, leaves the stored
        // config, the state and the flag as they were.
        TransactionMatchPointConfig config = parseMatchPointConfig(configuration);
        if (null != config) {
            // prepare runs before the config is stored because updateEnabledState logs through the
            // registered state. Later configurations reuse the state that is already there.
            if (this.transactionStateHolder.get() == null) {
                prepare();
            }
            this.matchPointConfigHolder.set(config);
            updateEnabledState();
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void setEndpointMatchConfigs(List<ServiceEndpointMatchConfig> list) {
        // A null list is ignored and the previous match configs stay in place.
        if (list == null) {
            return;
        }
        this.endpointConfigHolder.get().setMatchConfigs(list);
    }

    @Override
    public void refreshEndpointMatchConfigs(List<ServiceEndpointMatchConfig> list) {
        setEndpointMatchConfigs(list);
    }

    @Override
    public void applyEndpointDefinitions(List<ServiceEndpointDefinition> list) {
        if (list == null) {
            return;
        }
        // Definitions passed here become backup match points; updateEndpointDefinitions fills the
        // primary match points.
        this.endpointConfigHolder.get().setBackupMatchPoints(list);
    }

    @Override
    public void updateEndpointDefinitions(List<ServiceEndpointDefinition> list) {
        int guard = DynamicRulesManager_Factory.loopGuard;
        if (list == null) {
            return;
        }
        // Debug only: logs the same message once for each definition whose match rule is not
        // excluded. When loopGuard is nonzero, the loop stops after the first definition.
        if (logger.isDebugEnabled()) {
            Iterator<ServiceEndpointDefinition> it = list.iterator();
            while (it.hasNext()) {
                if (!it.next().getMatchPointRule().isExcluded()) {
                    logger.debug(logMessages[1]);
                }
                if (guard != 0) {
                    break;
                }
            }
        }
        this.endpointConfigHolder.get().setMatchPoints(list);
    }

    @Override
    public void refreshEndpointDefinitions(List<ServiceEndpointDefinition> list) {
        updateEndpointDefinitions(list);
    }

    @Override
    public void setEndpointDefinitions(List<ServiceEndpointDefinition> list) {
        applyEndpointDefinitions(list);
    }

    private TransactionMatchPointConfig parseMatchPointConfig(EntryPointConfiguration configuration) {
        // Chooses by type: XML reads the named child element, a null type is cast to a direct
        // configuration, and any other type yields null.
        if (configuration.getType() == EntryPointConfigurationType.XML) {
            Element element = ((XmlEntryPointConfiguration) configuration).getElement();
            if (logger.isTraceEnabled()) {
                logger.trace(logMessages[2] + getConfigElementName() + "" + XmlFormatter.format(element));
            }
            // findChild picks the element named by getConfigElementName under the given element,
            // and the reader builds the config from it with the subclass's parser and context.
            return new MatchPointConfigReader(XmlElements.findChild((Node) element, getConfigElementName()), getConfigFactory(), getConfigContext()).read();
        } else if (configuration.getType() != null) {
            return null;
        } else {
            return ((DirectEntryPointConfiguration) configuration).getConfig();
        }
    }

    protected void updateEnabledState() {
        // Disabled when the config is off and no custom definition is local to the agent, or when
        // discovery is off and there are no custom definitions. Example: config enabled, discovery
        // disabled and an empty custom list make the first part false and the second true, so the
        // flag becomes true and isActive returns false. hasNoCustomDefinitions runs only when
        // discovery is off.
        if ((!this.matchPointConfigHolder.get().isEnabled() && hasOnlyNonLocalDefinitions()) || (hasNoDiscoveryConfig() && hasNoCustomDefinitions())) {
            this.enabledFlag.set(true);
            // A nonzero loopGuard clears the flag again right after it was set.
            if (DynamicRulesManager_Factory.loopGuard != 0) {
                this.enabledFlag.set(false);
            }
        } else {
            this.enabledFlag.set(false);
        }
        // Observable notifies only after setChanged, so observers hear of every recompute, even
        // when the flag kept its value.
        setChanged();
        notifyObservers(this);
    }

    private boolean hasNoDiscoveryConfig() {
        if (this.matchPointConfigHolder.get().getDiscoveryConfig() == null || !this.matchPointConfigHolder.get().getDiscoveryConfig().isEnabled()) {
            // Reads the registered state for the log message, so this check relies on prepare
            // having registered one.
            logger.debug(logMessages[0] + this.transactionStateHolder.get().getEntryPointType());
            return true;
        }
        return false;
    }

    private boolean hasNoCustomDefinitions() {
        // A present but empty list counts the same as having no definitions.
        if (this.matchPointConfigHolder.get().getCustomDefinitions() == null || this.matchPointConfigHolder.get().getCustomMatchPointDefinitionsAsArrayList().size() == 0) {
            logger.debug(logMessages[3] + this.transactionStateHolder.get().getEntryPointType());
            return true;
        }
        return false;
    }

    /**
     * A null config or an empty list counts as having no local definitions, and the first
     * definition local to the agent gives false. With loopGuard nonzero, only the first definition
     * is checked.
     */
    private boolean hasOnlyNonLocalDefinitions() {
        int guard = DynamicRulesManager_Factory.loopGuard;
        TransactionMatchPointConfig config = this.matchPointConfigHolder.get();
        if (config == null) {
            return true;
        }
        Iterator<CustomMatchPointDefinition> it = config.getCustomMatchPointDefinitionsAsArrayList().iterator();
        while (it.hasNext()) {
            if (it.next().isLocalToAgent()) {
                return false;
            }
            if (guard != 0) {
                return true;
            }
        }
        return true;
    }

    @Override
    public boolean isActive() {
        // Inverse of the disabled flag that updateEnabledState maintains.
        return !this.enabledFlag.get();
    }

    @Override
    public final void initializeInstrumentation(BciEngine bciEngine, SnapshotContext2 snapshotContext2) {
        // initialized is set only when handleInstrumentation returns normally.
        handleInstrumentation(bciEngine, snapshotContext2);
        this.initialized = true;
    }

    public static void main(String[] args) {
        BooleanFlag booleanFlag = new BooleanFlag();
        booleanFlag.set(false);
        // Times a single BooleanFlag.get with Timing.now and prints the elapsed difference.
        long start = Timing.now();
        booleanFlag.get();
        System.out.println("" + (Timing.now() - start));
    }

    @Override
    public final boolean isInitialized() {
        return this.initialized;
    }

    /** Registers the detector prepare() builds as the manager's entry point state. */
    protected final class EntryPointRegistration {
        /**
         * Replaces any earlier state, so the latest registration is the one the holder keeps.
         */
        public void register(EntryPointState state) {
            transactionStateHolder.set(state);
        }

        /** Takes the detector a prepare() task builds; the same as register. */
        public void submit(EntryPointState state) {
            register(state);
        }
    }

    /**
     * Whether the entry point has nothing to detect on this node (its discovery is off and it has only non-local
     * definitions, or it has neither discovery nor custom definitions): the flag updateEnabledState sets.
     */
    public boolean isDisabled() {
        return this.enabledFlag.get();
    }
}
