/*
 * Takes each NodeConfiguration the controller sends and pushes every section that is present into
 * the transaction monitor and its collaborators, recording a timestamp for each section.
 * updateConfig does the inbound work: it parses the interceptor rules XML until the monitor
 * reports rules loaded, then applies excluded BTs, change sets, log appenders, data gatherers, BT
 * configurations, endpoint definitions, error, info point, exit point, async and stall settings
 * and hotspot XML, and finally fires change notifications. applyConfig works the other way: it
 * copies the stored timestamps onto an outgoing configuration, or sets them all to -1 when the
 * node is registered. The timestamp fields are the state shared between the two paths. The monitor
 * is looked up through the Lazy provider on every use.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.fenvetra.ee.agent.appagent.kernel.ConfigurationUpdateListener;
import com.fenvetra.ee.agent.appagent.kernel.ErrorConfigHandler;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.DiagSessions;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotSnapshotManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumConfigStore;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionDefinitionStore;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoInfoPointManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.EntryPointTypes;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.dto.AnalyticsConfig;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.LogAnalyticsConfig;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.rest.controller.request.AsyncTransactionConfigs;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.rest.controller.request.CustomExitPointDefinitons;
import com.fenvetra.ee.rest.controller.request.DataGathererConfigs;
import com.fenvetra.ee.rest.controller.request.ExcludedBT;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.ee.rest.controller.request.InfoPointGathererConfigs;
import com.fenvetra.ee.rest.controller.request.LatestConfigChangeInfo;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.XmlDocumentHelper;
import com.fenvetra.ee.util.collections.ArrayFormatter;
import com.fenvetra.ee.util.javaspecific.LazyHolder;
import com.fenvetra.ee.util.spi.ObjectHolder;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TransactionMonitorConfigLoader implements ConfigurationUpdateListener {
    /**
     * Class-wide logger; its name is produced by decode in the static block, like every message in
     * STRINGS.
     */
    private static final Logger LOG;
    /**
     * Decoded literals addressed by fixed index, used both as log text and as XML element and
     * attribute names in updateConfig and applyBtRulesXml, so the order of the table must not
     * change.
     */
    private static final String[] STRINGS;

    static {
        // The highest index read anywhere in the class is 56 (in clearConfigs), so this table must
        // keep at least 57 entries in their current positions.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", ""
        };
        // The decoded array has the same length as the encoded one, so indexes carry over one to
        // one.
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            STRINGS[index] = decode(encoded[index]);
        }
        LOG = Logger.getLogger(decode(""));
    }

    /**
     * Only used to check for an active snapshot session before the hotspot timestamp is reported.
     */
    private final CallGraphBuilder snapshotManager;
    private final IConfigManager configManager;
    private final ErrorConfigHandler errorConfigHandler;
    /**
     * Writes BT configuration maps into the transaction definition store and reapplies them when
     * only data gatherers change.
     */
    private final TransactionConfigApplier btConfigHandler;

    /**
     * Read from a child element of the interceptor XML on each parse; -1 means no document has
     * been parsed yet.
     */
    private long documentTimestamp = -1;

    /**
     * Like the fields below, set only when the matching section arrives in updateConfig and copied
     * out again in applyConfig; -1 means that section has never been received.
     */
    private long btConfigsTimestamp = -1;
    private long btOverrideTimestamp = -1;
    private long dataGathererTimestamp = -1;
    private long infoPointGathererTimestamp = -1;
    private long customExitPointTimestamp = -1;
    private long asyncTransactionTimestamp = -1;
    /**
     * Taken from getLatestChangeTime when an application-level change set with config objects
     * arrives.
     */
    private long latestConfigTimestamp = -1;

    /**
     * Also acts as a guard: endpoint definitions are reapplied only when getSnapshotTimeout
     * differs from this value, so the starting -1 forces the first application unless the incoming
     * value is itself -1.
     */
    private long serviceEndpointTimestamp = -1;
    /**
     * Starts at -2 rather than -1, the same value applyConfig reports for a registered node; it is
     * overwritten from getAgentTimeout after the hotspot XML is processed.
     */
    private long errorConfigTimestamp = -2;
    /**
     * Set from getDiagnosticsTimeout whenever a business transaction collection arrives.
     */
    private long collectionTimestamp = -1;
    /**
     * Tier-level change set timestamp, taken from getConfigChangeTimeout.
     */
    private long configObjectsTimestamp = -1;
    /**
     * Node-level change set timestamp, taken from getConfigRetryTimeout.
     */
    private long configObjectsTimestamp2 = -1;
    private long analyticsTimestamp = -1;
    private final PojoInfoPointManager infoPointGatherer;
    private final ExitPointManager customExitPointManager;
    /**
     * Resolved on every call through getTransactionMonitor and applyXmlRules, so the monitor is
     * never fetched during construction.
     */
    private final Lazy<AgentContext> transactionMonitorProvider;
    /**
     * Queried for the hotspot-enabled flag, which gates both timestamp reporting and
     * applyBtRulesXml.
     */
    private final BciEngine agentContext;
    private final DataGathererConfigRegistry registry;
    /**
     * Keeps the most recent stall configuration; it is written only when one is present and is
     * never cleared here.
     */
    private final ObjectHolder<StallConfiguration> stallConfigHolder;

    /**
     * Only stores collaborators; no configuration is read or applied until updateConfig is called.
     */
    @Inject
    public TransactionMonitorConfigLoader(Lazy<AgentContext> transactionMonitorProvider,
                                          BciEngine agentContext, PojoInfoPointManager infoPointGatherer,
                                          ExitPointManager customExitPointManager,
                                          IConfigManager configManager,
                                          DataGathererConfigRegistry dataGathererConfigRegistry,
                                          CallGraphBuilder snapshotManager, ErrorConfigHandler errorConfigHandler, TransactionConfigApplier btConfigHandler) {
        this.transactionMonitorProvider = transactionMonitorProvider;
        this.agentContext = agentContext;
        this.infoPointGatherer = infoPointGatherer;
        this.customExitPointManager = customExitPointManager;
        this.registry = dataGathererConfigRegistry;
        // Created here rather than injected, so each loader has its own holder.
        this.stallConfigHolder = new LazyHolder<StallConfiguration>();
        this.configManager = configManager;
        this.snapshotManager = snapshotManager;
        this.errorConfigHandler = errorConfigHandler;
        this.btConfigHandler = btConfigHandler;
    }

    // XOR-decodes an encoded literal with a repeating five-value key
    private static String decode(String encoded) {
        // Works on a copy of the characters, and the key is chosen from the position modulo five,
        // so equal characters at different positions can decode differently.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 67;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 82;
                    break;
                default:
                    key = 101;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal decoded literals share one canonical instance.
        return new String(chars).intern();
    }

    /**
     * Counts full configuration requests made over the config channel; a value of exactly 1 is
     * treated as the first full request.
     */
    private int fullConfigRequestCount() {
        return configManager.getIConfigChannel().getFullConfigRequestsCount();
    }

    /**
     * Looked up on each call, so callers always reach whatever monitor the AgentContext currently
     * holds.
     */
    private TransactionMonitor getTransactionMonitor() {
        return transactionMonitorProvider.get().getMonitor();
    }


    /**
     * Sets the hotspot timestamp only when a snapshot session is active and either hotspot is
     * enabled or a registered node is on its first full request. Example: hotspot disabled,
     * registered, count 1 sets the value; the same state with count 2 leaves the field untouched.
     */
    private void applyConfigTimestamp(NodeConfiguration config, long timestamp, boolean nodeRegistered) {
        //without an active snapshot session the timestamp is not reported
        if (snapshotManager.getActiveSession() != null) {
            if (agentContext.isHotspotEnabled() || (nodeRegistered && fullConfigRequestCount() == 1)) {
                config.setHotspotTimestamp(timestamp);
                if (LOG.isTraceEnabled()) {
                    // Guarded by isTraceEnabled because the message is built by concatenation and
                    // queries the request count a second time.
                    LOG.trace(STRINGS[54] + timestamp + STRINGS[55] + agentContext.isHotspotEnabled() + STRINGS[52] + nodeRegistered + STRINGS[53] + fullConfigRequestCount());
                }
            }
        }
    }

    /**
     * Runs on an outgoing configuration and has two outcomes: for a registered node it reports
     * every timestamp as -1, otherwise it reports the values stored by earlier updateConfig calls.
     */
    @Override
    public void applyConfig(NodeConfiguration config) {
        boolean nodeRegistered = config.isRegistered();
        // For a registered node no earlier section is reported as held, whatever this instance has
        // applied.
        if (nodeRegistered) {
            //reset all timestamps
            if (LOG.isTraceEnabled()) {
                LOG.trace(STRINGS[44]);
            }
            config.setRegistrationTime(-1);
            config.setRegistrationId(-1);
            config.setTimeoutMs(-1);
            config.setConfigVersion(-1);
            config.setDataGathererInterval(-1);
            config.setStallThreshold(-1);
            config.setBusinessTransactionLimit(-1);
            config.setNodeTimeout(-1);
            config.setConfigRetryTimeout(-1);
            config.setDiagnosticsInterval(-1);
            config.setAnalyticsRetentionTime(-1);
            config.setAsyncTimeout(-1);
            config.setDiagnosticsTimeout(-1);
            // Passes the literal -2, which matches the starting value of errorConfigTimestamp.
            applyConfigTimestamp(config, -2, nodeRegistered);
            // Returning here skips the stored-value copy below, so the two branches never mix.
            return;
        }

        if (LOG.isTraceEnabled()) {
            LOG.trace(STRINGS[42] + documentTimestamp + "");
            LOG.trace(STRINGS[45] + btConfigsTimestamp + "");
            LOG.trace(STRINGS[48] + dataGathererTimestamp + "");
            LOG.trace(STRINGS[40] + infoPointGathererTimestamp + "");
            LOG.trace(STRINGS[46] + serviceEndpointTimestamp + "");
            LOG.trace(STRINGS[43] + errorConfigTimestamp + "");
            LOG.trace(STRINGS[41] + configObjectsTimestamp + "");
            LOG.trace(STRINGS[47] + configObjectsTimestamp2 + "");
            LOG.trace(STRINGS[49] + analyticsTimestamp + "");

        }
        //else init with the stored timestamps
        config.setRegistrationTime(documentTimestamp);
        // Each stored timestamp goes into a fixed setter whose name differs from the field's;
        // changing a pairing changes which value the receiver sees under each name.
        config.setRegistrationId(btConfigsTimestamp);
        config.setTimeoutMs(btOverrideTimestamp);
        config.setConfigVersion(dataGathererTimestamp);
        config.setDataGathererInterval(infoPointGathererTimestamp);
        config.setStallThreshold(customExitPointTimestamp);
        config.setBusinessTransactionLimit(latestConfigTimestamp);
        config.setNodeTimeout(serviceEndpointTimestamp);
        config.setDiagnosticsTimeout(collectionTimestamp);
        config.setConfigRetryTimeout(configObjectsTimestamp);
        config.setDiagnosticsInterval(configObjectsTimestamp2);
        config.setAnalyticsRetentionTime(analyticsTimestamp);
        config.setAsyncTimeout(asyncTransactionTimestamp);
        // Unlike the others, the error/hotspot timestamp passes through the session and hotspot
        // gate, so it may not be set at all.
        applyConfigTimestamp(config, errorConfigTimestamp, nodeRegistered);
    }

    /**
     * Null input returns null without logging; a parse failure logs a warning with the label and
     * the raw text and also returns null, so callers only need a null check.
     */
    private Document parseDocument(String config, String message) {
        if (config != null) {
            try {
                Document document = XmlUtils.parseDocument(config);
                return document;
            } catch (Exception e) {
                LOG.warn(STRINGS[51] + message + STRINGS[50] + config, e);
            }
        }
        return null;
    }

    @Override
    public void updateConfig(NodeConfiguration config) {
        Document document;
        Element documentElement;
        // The interceptor rules XML is read from getControllerHost; the label only appears in the
        // parse warning.
        document = parseDocument(config.getControllerHost(), STRINGS[11]);

        if (LOG.isDebugEnabled()) LOG.debug(STRINGS[17] + config.getControllerHost());

        if (document != null) {
            documentElement = document.getDocumentElement();
            // The timestamp is updated on every successfully parsed document, even when the rules
            // themselves are skipped below.
            this.documentTimestamp = XmlUtils.getChildLong(documentElement, STRINGS[18]);

            if (LOG.isTraceEnabled())
                LOG.trace(STRINGS[7]
                                + XmlDocumentHelper.toXmlStringSafe(documentElement) + STRINGS[14]
                                + this.documentTimestamp + ""
                );

            // The attribute is removed before the element is handed to applyXmlRules, so the saved
            // element no longer carries it.
            documentElement.removeAttribute(STRINGS[9]);

            // Rules are applied only until the monitor reports them loaded; later documents are
            // just logged.
            if (!getTransactionMonitor().isRulesLoaded()) {
                LOG.trace(STRINGS[0]);
                applyXmlRules(documentElement);
            } else
                LOG.info(STRINGS[8]);
        }


        // Set only by excluded BTs or a non-empty BT id refresh, and triggers notifyChanged at the
        // end; the other sections use markConfigChanged instead.
        boolean changed = false;

        final Set<ExcludedBT> excludedBTs = config.getExcludedBTs();
        if (excludedBTs != null) {
            if (LOG.isDebugEnabled()) LOG.debug(STRINGS[12] + excludedBTs + "");
            getTransactionMonitor().setExcludedBusinessTransactions(excludedBTs);
            changed = true;
        }
        final LatestConfigChangeInfo latestConfigChangeInfo = config.getLatestConfigChangeInfo();
        // Both the change info and its config objects must be non-null before the timestamp moves.
        if (latestConfigChangeInfo != null && latestConfigChangeInfo.getConfigObjects() != null) {
            this.latestConfigTimestamp = config.getLatestChangeTime();
            if (LOG.isDebugEnabled())
                LOG.debug(STRINGS[3] + latestConfigChangeInfo.getConfigObjects() + "");
            getTransactionMonitor().applyConfigChanges((Set) latestConfigChangeInfo.getConfigObjects());
        }

        final LatestConfigChangeInfo latestTierChangeInfo = config.getLatestTierChangeInfo();
        if (latestTierChangeInfo != null && latestTierChangeInfo.getConfigObjects() != null) {
            this.configObjectsTimestamp = config.getConfigChangeTimeout();
            if (LOG.isDebugEnabled())
                LOG.debug(STRINGS[4] + latestTierChangeInfo.getConfigObjects() + "");
            getTransactionMonitor().applyTierConfigChanges((Set) latestTierChangeInfo.getConfigObjects());
        }

        final LatestConfigChangeInfo latestNodeChangeInfo = config.getLatestNodeChangeInfo();
        if (latestNodeChangeInfo != null && latestNodeChangeInfo.getConfigObjects() != null) {
            this.configObjectsTimestamp2 = config.getConfigRetryTimeout();
            if (LOG.isDebugEnabled())
                LOG.debug(STRINGS[20] + latestNodeChangeInfo.getConfigObjects() + "");
            getTransactionMonitor().applyNodeConfigChanges((Set) latestNodeChangeInfo.getConfigObjects());
        }

        AnalyticsConfig analyticsConfig = config.getAnalyticsConfig();
        if (analyticsConfig != null) {
            LogAnalyticsConfig logAnalyticsConfig = analyticsConfig.getLogAnalyticsConfig();
            if (logAnalyticsConfig != null && logAnalyticsConfig.getLogAppenderConfigs() != null) {
                this.analyticsTimestamp = config.getAnalyticsRetention();
                if (LOG.isDebugEnabled())
                    LOG.debug(STRINGS[16] + logAnalyticsConfig + "");
                getTransactionMonitor().applyLogAppenderConfigs(logAnalyticsConfig.getLogAppenderConfigs());
            }
        }

        // Runs on every update, whether or not any other section was present.
        getTransactionMonitor().getTransactionDefinitionStore().getExitCallCache().resolveBackendCalls(config.getNodeResolutionInfos());

        final DataGathererConfigs dgConfigs = config.getDataGathererConfigs();
        // Data gatherer configs replace the registry contents and mark the monitor changed.
        if (dgConfigs != null) {
            this.dataGathererTimestamp = dgConfigs.getTimestamp();
            this.registry.updateConfigs(dgConfigs.getDataGathererConfigs());
            getTransactionMonitor().markConfigChanged();
        }


        final BTConfigurations btC = config.getBTConfigurations();
        // Order matters: the definition store is updated first, then EUM flags, then the BT
        // configuration handler refresh, all from the same map.
        if (btC != null) {
            this.btConfigsTimestamp = btC.getTimestamp();
            Map<Long, BTConfiguration> btConfigs = btC.getConfigurations();
            if (LOG.isTraceEnabled())
                LOG.trace(STRINGS[5] + btConfigs + STRINGS[10]
                                + this.btConfigsTimestamp + ""
                );
            btConfigHandler.applyBTConfigurations(getTransactionMonitor().getTransactionDefinitionStore(), btConfigs);
            applyEumConfigs(btConfigs);
            getTransactionMonitor().getBTConfigurationHandler().refresh(btConfigs);
        }
        // The snapshot map updates only the definition store; it sets no EUM flags and does no
        // handler refresh.
        final BTConfigurations btCSnapshot = config.getBTConfigurationsSnapshot();
        if (btCSnapshot != null) {
            this.btOverrideTimestamp = btCSnapshot.getTimestamp();
            Map<Long, BTConfiguration> btConfigs = btCSnapshot.getConfigurations();
            if (LOG.isTraceEnabled())
                LOG.trace(STRINGS[2] + btConfigs + STRINGS[1]
                                + this.btOverrideTimestamp + ""
                );
            btConfigHandler.applyBTConfigurations(getTransactionMonitor().getTransactionDefinitionStore(), btConfigs);
        }




        // When data gatherers changed but no BT map arrived, the store is brought up to date
        // through applyToStore. Example: dgConfigs present with btC and btCSnapshot null runs it;
        // if either BT map is present it is skipped, since applyBTConfigurations already ran.
        if ((dgConfigs != null) && ((btC == null) && (btCSnapshot == null))) {
            btConfigHandler.applyToStore(getTransactionMonitor().getTransactionDefinitionStore());
        }

        Collection tierBusinessTransactions = config.getBusinessTransactions();

        if (tierBusinessTransactions != null) {
            this.collectionTimestamp = config.getDiagnosticsTimeout();
            getTransactionMonitor().getTransactionDefinitionStore().updateBusinessTransactions(tierBusinessTransactions);
        }


        final Map<?, ?> tierIdsByName = config.getTierIdsByName();
        if (null != tierIdsByName) {
            // Ids are stored under a key pairing BUSINESS_TRANSACTION with itself; each id found
            // in the store is refreshed by name and match point, and ids not found are skipped.
            Set<Long> idSet = (Set<Long>) tierIdsByName.get(EnumUtil.pairKey(EntityType.BUSINESS_TRANSACTION, EntityType.BUSINESS_TRANSACTION));
            if (null != idSet) {

                TransactionDefinitionStore store = getTransactionMonitor().getTransactionDefinitionStore();
                for (Long id : idSet) {
                    BusinessTransaction2 btd = store.getBusinessTransaction(id);
                    if (null != btd) {
                        store.refreshBusinessTransaction(btd.getName(), btd.getMatchPointDefinition());
                    }
                }

                // changed becomes true for any non-empty id set, even when none of the ids were
                // found in the store.
                if ((null != idSet) && (idSet.size() > 0)) {
                    changed = true;
                }
            }

            // Service endpoint ids sit under the same kind of self-paired key; null entries are
            // skipped.
            idSet = (Set<Long>) tierIdsByName.get(EnumUtil.pairKey(EntityType.SERVICE_END_POINT, EntityType.SERVICE_END_POINT));
            if (null != idSet)
                for (Long id : idSet) {
                    if (null != id) {
                    getTransactionMonitor().getServiceEndpointManager().refreshServiceEndpoint(id);
                }
            }
        }


        final ErrorConfiguration errorConfiguration = config.getErrorConfiguration();
        // Called on every update, even when the configuration carries no error section; the
        // handler receives this class's logger.
        errorConfigHandler.applyErrorConfiguration(errorConfiguration, LOG);


        final InfoPointGathererConfigs infoPointGathererConfigs = config.getInfoPointGathererConfigs();
        if (infoPointGathererConfigs != null) {
            this.infoPointGathererTimestamp = infoPointGathererConfigs.getTimestamp();
            this.infoPointGatherer.update(infoPointGathererConfigs.getInfoPointGathererConfigs());
            getTransactionMonitor().markConfigChanged();
        }

        final CustomExitPointDefinitons customExitPointDefinitions = config.getCustomExitPointDefinitions();
        if (customExitPointDefinitions != null) {
            this.customExitPointTimestamp = customExitPointDefinitions.getTimestamp();
            this.customExitPointManager.updateDefinitions(customExitPointDefinitions.getDefinitions());
            Collection deamonCollection = customExitPointDefinitions.getBackendConfigs();
            // Backend configs are registered only when the collection is non-empty; the
            // definitions are still updated and the change is still marked.
            if (null != deamonCollection && deamonCollection.size() != 0) {
                getTransactionMonitor().getBackendRegistry().registerBackendConfigs(deamonCollection, AgentContext.getBackendDiscoveryConfig(), AgentContext.getBackendNamingConfig());
            }
            getTransactionMonitor().markConfigChanged();
        }
        final AsyncTransactionConfigs asyncTransactionConfigs = config.getAsyncTransactionConfigs();
        if (asyncTransactionConfigs != null) {
            final long timestamp = asyncTransactionConfigs.getTimestamp();
            // Applied only when the timestamp differs. Example: stored -1, incoming 5 applies and
            // stores 5; a later 5 is skipped.
            if (timestamp != asyncTransactionTimestamp) {
                asyncTransactionTimestamp = timestamp;
                getTransactionMonitor().applyAsyncTransactionConfigs(asyncTransactionConfigs);
            }
        }

        if (config.getApplicationConfiguration() != null) {
            StallConfiguration sc = config.getApplicationConfiguration().getStallConfig();
            // Without a new stall config the earlier one stays in the holder.
            if (sc != null) this.stallConfigHolder.set(sc);
        }

        // A retry count of exactly zero turns the no-retries flag on; any other value turns it
        // off.
        getTransactionMonitor().setNoDiagnosticsRetries(config.getDiagnosticsRetries() == 0);

        if (LOG.isDebugEnabled())
            LOG.debug(STRINGS[19] + this.serviceEndpointTimestamp + STRINGS[6] + config.getSnapshotTimeout() + "\n");

        final ServiceEndpointDefinition[] definitions = config.getServiceEndpointDefinitions();
        final ServiceEndpointMatchConfig[] serviceEndpointMatchConfigs = config.getServiceEndpointMatchConfigs();
        // Both arrays are reapplied together; the timestamp is stored only afterwards, so an
        // exception during either apply leaves it unchanged and the next update tries again.
        if (this.serviceEndpointTimestamp != config.getSnapshotTimeout()) {
            applyServiceEndpointDefinitions(definitions);
            applyServiceEndpointMatchConfigs(serviceEndpointMatchConfigs);
            this.serviceEndpointTimestamp = config.getSnapshotTimeout();
        }


        // The hotspot XML is read from getAgentHost; the timestamp is taken even when
        // applyBtRulesXml returns early.
        String backendXml = config.getAgentHost();
        if (backendXml != null) {
            LOG.info(STRINGS[15] + backendXml);
            applyBtRulesXml(backendXml);
            this.errorConfigTimestamp = config.getAgentTimeout();
            if (LOG.isTraceEnabled()) LOG.trace(STRINGS[13] + backendXml);
        }

        // A single notification covers every change flagged above.
        if (changed) {
            getTransactionMonitor().getConfigChangeNotifier().notifyChanged();
        }

        // The thread count and the diagnostic session refresh run at the end of every update.
        getTransactionMonitor().applyThreadCount(config.getThreadCount());
        DiagSessions.refresh();
    }

    /**
     * Updates are bracketed by beginUpdate and endUpdate; an empty map still opens and closes an
     * update without setting any flag.
     */
    private void applyEumConfigs(Map<Long, BTConfiguration> btConfigs) {
        EumConfigStore eumConfigStore = EumManager.getInstance().getConfigStore();
        eumConfigStore.beginUpdate();
        for (Long btId: btConfigs.keySet()){
            eumConfigStore.setEnabledForEUM(btId, btConfigs.get(btId).isEnabledForEUM());
        }
        eumConfigStore.endUpdate();
    }


    /**
     * Groups match configs by entry point type; only types that appear are touched, unlike
     * endpoint definitions, where every known type receives a list.
     */
    private void applyServiceEndpointMatchConfigs(final ServiceEndpointMatchConfig[] serviceEndpointMatchConfigs) {
        LOG.info(STRINGS[39] + ArrayFormatter.format(serviceEndpointMatchConfigs));
        //step through the backend match configs and apply them
        if (null != serviceEndpointMatchConfigs && serviceEndpointMatchConfigs.length > 0) {
            Map<TransactionEntryPointType, List<ServiceEndpointMatchConfig>> included = new HashMap<TransactionEntryPointType, List<ServiceEndpointMatchConfig>>();
            for (ServiceEndpointMatchConfig config : serviceEndpointMatchConfigs) {
                TransactionEntryPointType entryPointType = config.getEntryPointType();
                List<ServiceEndpointMatchConfig> configs = included.get(entryPointType);
                // The list is created on the first config of each type, and later configs of that
                // type append to it in array order.
                if (null == configs) {
                    configs = new ArrayList(1);
                    included.put(entryPointType, configs);
                }
                configs.add(config);
            }

            //step through the defs by type and apply them
            Set<TransactionEntryPointType> types = included.keySet();
            for (TransactionEntryPointType type : types) {
                List<ServiceEndpointMatchConfig> defs = included.get(type);
                Clock clock = AgentContext.getEntryPointHandler(type);
                // An initialized handler takes an update, a fresh one has its configs set.
                if (clock.isInitialized()) {
                    clock.updateMatchConfigs(defs);
                } else {
                    clock.setMatchConfigs(defs);
                }
            }
        }
    }


    /**
     * 1. create an empty list per TransactionEntryPointType
     * 2. partition defs into included and excluded lists by TransactionEntryPointType
     * 3. step through the types and apply the included and excluded defs
     *
     * @param definitions [] definitions to apply
     */
    private void applyServiceEndpointDefinitions(final ServiceEndpointDefinition definitions[]) {
        LOG.info(STRINGS[21] + ArrayFormatter.format(definitions));
        //step 1.
        Map<TransactionEntryPointType, List<ServiceEndpointDefinition>> included = new HashMap<TransactionEntryPointType, List<ServiceEndpointDefinition>>();
        Map<TransactionEntryPointType, List<ServiceEndpointDefinition>> excluded = new HashMap<TransactionEntryPointType, List<ServiceEndpointDefinition>>();
        // Every known type is seeded, so types without definitions receive empty lists instead of
        // being skipped.
        List<TransactionEntryPointType> entryPointTypes = EntryPointTypes.getAll();
        for (TransactionEntryPointType type : entryPointTypes) {
            included.put(type, new ArrayList<ServiceEndpointDefinition>());
            excluded.put(type, new ArrayList<ServiceEndpointDefinition>());
        }
        //step 2.
        partitionDefinitions(included, excluded, definitions);


        //step 3.
        for (TransactionEntryPointType type : entryPointTypes) {
            Clock clock = AgentContext.getEntryPointHandler(type);
            List<ServiceEndpointDefinition> defs = included.get(type);
            List<ServiceEndpointDefinition> excls = excluded.get(type);
            // Types without a handler are skipped; their partitioned lists are dropped.
            if (null != clock) {
                if (clock.isInitialized()) {
                    clock.updateEndpointDefinitions(defs);
                    clock.updateEndpointExcludes(excls);
                } else {
                    clock.setEndpointDefinitions(defs);
                    clock.setEndpointExcludes(excls);
                }
            }
        }
    }

    /**
     * A null or empty array leaves every list empty; each definition's entry point type must be
     * one of the types seeded from EntryPointTypes.getAll.
     */
    private void partitionDefinitions(Map<TransactionEntryPointType, List<ServiceEndpointDefinition>> included, Map<TransactionEntryPointType, List<ServiceEndpointDefinition>> excluded, ServiceEndpointDefinition[] definitions) {
        if (null != definitions && definitions.length > 0) {
            for (ServiceEndpointDefinition def : definitions) {
                TransactionEntryPointType type = def.getEntryPointType();
                if (def.getMatchPointRule().isExcluded()) {
                    excluded.get(type).add(def);
                } else {
                    included.get(type).add(def);
                }
            }
        }
    }

    /**
     * Clears the monitor's rules first, converts the element with a writer built on the current
     * instrumentation config, then hands the result to every non-null entry point handler. A
     * failure is logged; resetRules has already run, and handlers processed before the failure
     * keep their new rules.
     */
    private void applyXmlRules(Element interceptorConfig) {
        getTransactionMonitor().resetRules();
        TransactionConfigWriter writer = new TransactionConfigWriter(transactionMonitorProvider.get().getInstrumentationConfig());
        try {
            Element corr = writer.saveElement(interceptorConfig);
            for (Clock clock : AgentContext.getEntryPointHandlers()) {
                if (null != clock) {
                    if (clock.isInitialized()) {
                        // Each handler gets its own CallStackSample around the same converted
                        // element.
                        clock.updateRules(new CallStackSample(corr));
                    } else {
                        clock.setRules(new CallStackSample(corr));
                    }
                }
            }
        } catch (Exception e) {
            LOG.warn(STRINGS[22], e);
        }
    }

    /**
     * Exposes the registry that updateConfig fills with data gatherer configs.
     */
    public DataGathererConfigRegistry getRegistry() {
        return this.registry;
    }

    /**
     * Only logs and refreshes custom exit point instrumentation; stored timestamps and the other
     * sections are left as they are.
     */
    public void clearConfigs() {
        LOG.info(STRINGS[56]);
        this.customExitPointManager.refreshInstrumentation();
    }

    /**
     * Registers the snapshot methods, pending methods and correlated ids described by the given xml.
     *
     * @param backendXml xml sent by the controller
     */
    private void applyBtRulesXml(String backendXml) {
        HotspotSnapshotManager snapshotMgr = getTransactionMonitor().getSnapshotService().getHotspotService().getSnapshotManager();
        // When hotspot is disabled and the manager is already paused, nothing is applied and an
        // error is logged.
        if (!agentContext.isHotspotEnabled() && snapshotMgr.isPaused()) {
            LOG.error(STRINGS[26]);
            return;
        }
        // Pausing happens before parsing, so a parse failure leaves the manager paused; with
        // hotspot disabled, later calls then stop at the check above.
        snapshotMgr.setPaused(true);

        Document document;
        try {
            document = XmlUtils.parseDocument(backendXml);
        } catch (Exception e) {
            LOG.error(STRINGS[34] + backendXml, e);
            return;
        }

        Collection<Element> methodRules = XmlUtils.getChildElementsByName((Node) document.getDocumentElement(), STRINGS[36]);
        if (methodRules != null && methodRules.size() > 0) {
            for (Element methodCfg: methodRules) {
                String signature = methodCfg.getAttribute(STRINGS[32]);
                boolean deep = StringUtils.toBoolean(methodCfg.getAttribute(STRINGS[31]), false);
                String exclude = null;
                String excludePrefix = null;
                // A signature containing either marker is registered as generic, using the text
                // before the first occurrence of another marker; any other signature is registered
                // by the separate class attribute.
                if (signature.contains(STRINGS[30]) || signature.contains(STRINGS[35])) {
                    snapshotMgr.registerGenericMethods(
                            signature.substring(0, signature.indexOf(STRINGS[33])),
                            StringUtils.splitToList(methodCfg.getAttribute(STRINGS[27])),
                            deep,
                            exclude != null ? StringUtils.splitToList(exclude) : null);
                } else {
                    snapshotMgr.registerMethods(
                        methodCfg.getAttribute(STRINGS[38]),
                        StringUtils.splitToList(methodCfg.getAttribute(STRINGS[24])),
                        deep,
                        exclude != null ? StringUtils.splitToList(exclude) : null,
                        excludePrefix != null ? StringUtils.splitToList(excludePrefix, "") : null);
                }
                // The manager is switched active after each registered rule, so it stays inactive
                // when no method rules are present.
                snapshotMgr.setActive(true);
            }
        }

        Collection<Element> methodPends = XmlUtils.getChildElementsByName((Node) document.getDocumentElement(), STRINGS[28]);
        if (methodPends != null && methodPends.size() > 0) {
            for (Element element: methodPends) {
                // Each pending method is added as a pair of attribute values read from the
                // element.
                snapshotMgr.addPendingMethod(element.getAttribute(STRINGS[29]), element.getAttribute(STRINGS[23]));
            }
        }

        Collection<Element> pendingIds = XmlUtils.getChildElementsByName((Node) document.getDocumentElement(), STRINGS[25]);
        // No size check is needed for an empty collection; each id is parsed with Long.valueOf, so
        // a non-numeric attribute throws NumberFormatException out of updateConfig.
        if (pendingIds != null) {
            for (Element element: pendingIds) {
                snapshotMgr.addPendingId(Long.valueOf(element.getAttribute(STRINGS[37])));
            }
        }
    }

}
