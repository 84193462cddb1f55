/*
 * Bridges protobuf messages from an out-of-process agent into this agent's transaction monitoring.
 * A business-transaction info request is answered first: the transaction is resolved from its
 * identifier, thresholds are looked up, and the code decides whether a snapshot is wanted. A later
 * details message for the same request id records metrics, errors, exit calls, service endpoints
 * and any snapshot. The two phases share per-request RequestState objects held in
 * RequestStateRegistry. Updates to a given id are serialized on a canonical lock string. The
 * kernel must call setServiceContext before configure and start, because both of those dereference
 * the stored context.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.Common;
import appdynamics.pb.EPType;
import appdynamics.pb.Instrumentation;
import appdynamics.pb.PHPAgentProtobufs;

import com.appdynamics.ee.agent.proxy.kernel.PhpAgentKernel;
import com.fenvetra.proto.BackendNaming;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernelContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractMatchPointConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentServiceLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestTransaction;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTCurrentMinuteThresholds;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BaseExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ComponentExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsCollector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ForwardingErrorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ChainedException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionDefinitionStore;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoInfoPoint;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.DefaultServiceEndpointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointDefinitionAdapter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointId;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointType;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ObjectMonitorSettings;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryObjectMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryRecord;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotDecision;
import com.fenvetra.ee.agent.appagent.kernel.config.NameNormalizer;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.StartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.StopException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AdvancedAverageAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.util.SizedCache;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.PHPExitCallCustomMetricName;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessAllocationGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessAllocationGraphData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessCallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessCallGraphData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotDataSummary;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.AllocationElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchCriteria;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ProcessSnapshotNodeRequest;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.ElementQueue;
import com.fenvetra.ee.util.javaspecific.CorrelationContext;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the callback target for incoming agent messages and as a property listener. Property
 * changes registered in configure are routed to servicePropertyChanged on this same object.
 */
public class AgentProxyService implements ProxyCallbacks , ServicePropertyListener
{
    // Encoded message and property name texts, decoded once at class load.
    private static final String[] STRINGS = {
            decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString("")
    };

    /**
     * Static so that the static helpers below, such as getCategoryMetricName and
     * reportBackendExitCallMetrics, can log without an instance.
     */
    static final Logger logger = Logger.getLogger(decodeString(""));

    /**
     * Null until the kernel calls setServiceContext. After that, getInstance returns the most
     * recently configured service.
     */
    private static AgentProxyService instance;

    /**
     * Captured during class initialization, so the agent runtime must already be available when
     * this class is first loaded; otherwise initialization fails. The transaction lookup helpers
     * all go through this reference.
     */
    private static final TransactionDefinitionStore btRegistry=AgentContext.getAgentRuntime().getDefinitionStore();

    /**
     * One handler is shared by every call to processErrorInfo. Each protobuf error entry is handed
     * to it in list order.
     */
    private static final ErrorMessageHandler loggerErrorMsgHandler = new ErrorMessageHandler();
    /**
     * Holds component-level exit-call metrics. It is written only when a backend metric carries a
     * recognized category and its backend resolved to a name.
     */
    private static final ComponentExitCallMetrics componentExitCallMethodDataHolder=new ComponentExitCallMetrics(AgentContext.getAgentRuntime().getKernelContext().getMetricsFactory());
    private KernelHost serviceContext;

    /**
     * The same runtime object used elsewhere through AgentContext, held here under the
     * TransactionMonitor type for definition-store, snapshot-manager and threshold access.
     */
    private static final TransactionMonitor txMonitor=AgentContext.getAgentRuntime();
    /**
     * Maps a request id's decimal string to the single string instance that callers synchronize
     * on; see getRequestIDLock.
     */
    private static final BoundedCache<String, String> requestIDMap = RequestStateRegistry.getKeyCache(); 
    /**
     * Cast to RequestCounter at class load. resetOldBTInfo records session counts through it, and
     * a tagged or cross-app snapshot decision stamps the state with its current timestamp.
     */
    private static final RequestCounter diagSessionReqCounter = (RequestCounter)
            AgentServiceLocator.getDiagSessionCounter();
    /**
     * Tracks per transaction id whether a slow-request snapshot was already reported. It gates
     * threshold fields in processBTInfoRequest and SLOW_CALL snapshots in processSnapshot.
     */
    private static final AgentServiceLocator slowRequestCounter = AgentServiceLocator.getSlowRequestCounter();

    /**
     * Same role as slowRequestCounter, but for error snapshots: it gates sendSnapshotIfError and
     * ERROR_CALL-triggered snapshots.
     */
    private static final AgentServiceLocator errorRequestCounter = AgentServiceLocator.getErrorRequestCounter();
     
    /**
     * Shared config handler. It builds the configuration bytes for getConfig, receives config data
     * changes once start registers it, and has its bug-reporting and debug-snapshot flags toggled
     * by servicePropertyChanged.
     */
    private static final SnapshotService configHandler = new SnapshotService();
    /**
     * Registry used by processCustomMetric to create an aggregator for each incoming custom metric
     * report.
     */
    private static final MetricRegistry customMetricAggregatorFactory = AgentContext.getMetricGeneration().getMetricRegistry();

    /**
     * Rebuilds a text by XOR-ing each character with one of five fixed keys, chosen by the
     * character's index modulo 5. The key pattern repeats every five characters, so equal inputs
     * always produce equal outputs.
     */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal results share one String instance across the table and the logger
        // name.
        return new String(chars).intern();
    }

    public static SnapshotService getConfigHandler() {
        return configHandler;
    }

    /**
     * The service name is one fixed entry of the decoded table, so it is the same for every
     * instance.
     */
    public String getName() {
        return STRINGS[52];
    }

    /**
     * May return null if called before the kernel has passed a context through setServiceContext.
     */
    public static AgentProxyService getInstance() {
        return instance;
    }

 
    /**
     * Initialize service
     *
     * @param serviceContext the service context
     */
    @Override
    public void setServiceContext(KernelHost serviceContext) {
        // Publishes this object as the static instance before storing the context. Any component
        // calling getInstance after this point reaches the configured service.
        instance = this;
        this.serviceContext = serviceContext;
        
    }

    /**
     * Configure service, place to do one time configuration
     *
     * @param configData the configuration data
     * @throws ConfigurationException if there is a configuration failure
     */
    @Override
    public void configure(ConfigData configData) throws ConfigurationException {
        // Starts the proxy bridge with the raw configuration properties. It then registers this
        // object twice as a property-change listener, each time for one namespace and one property
        // name, so that later changes arrive in servicePropertyChanged.
        ProxyBridge.start(configData.getProperties());
 
        serviceContext.getAgentContext().getConfigManager().registerConfigPropertyChangeListener(
            STRINGS[22],new String[]{STRINGS[23]},this);

        serviceContext.getAgentContext().getConfigManager().registerConfigPropertyChangeListener(
                STRINGS[25],new String[]{STRINGS[24]},this);

    }

    /**
     * Start service.
     */
    @Override
    public void start() throws StartException {
        // Only the config-data listener is registered here. configHandler is static and already
        // exists, so it can receive config data for that namespace as soon as start returns.
        serviceContext.getAgentContext().getConfigManager().registerConfigDataChangeListener(STRINGS[49],configHandler);

    }

    /**
     * Once every kernel service has started, the notification is passed on to the kernel singleton
     * unchanged.
     */
    @Override
    public void allServicesStarted() {
        PhpAgentKernel.getInstance().onAllServicesStarted();
    }

    /**
     * Stop, hot disable and hot enable perform no work, so the listeners registered in configure
     * and start remain registered.
     */
    public void stop() throws StopException { }

    @Override
    public void hotDisable() { }

    @Override
    public void hotEnable() { }


    /**
     * Service received a property changed notification
     *
     * @param propertyNamespace the namespace of the property
     * @param propertyName the name of the property that changed
     * @param newValue the value of the new property
     */
    @Override
    public void servicePropertyChanged(String propertyNamespace, String propertyName, String newValue)   {

        // The two property names are tested with independent if statements; a name matching
        // neither is ignored. The first name drives both the object monitor setting and
        // configHandler's bug-reporting flag with the same parsed value. Parsing passes false as
        // the default to toBoolean.
        if( STRINGS[58].equals(propertyName)  )
        {
            logger.debug(STRINGS[54]+propertyName+STRINGS[56]+newValue);
            boolean  flag = StringUtils.toBoolean(newValue,false);
            ObjectMonitorSettings.setEnabled(flag);
            configHandler.setBugReportingEnabled(flag);
        }
        
        // The second property name affects only the debug-snapshot flag. The same boolean parsing
        // and default as above apply.
        if( STRINGS[57].equals(propertyName)  )
        {
            logger.debug(STRINGS[55]+propertyName+STRINGS[53]+newValue);
            boolean  flag = StringUtils.toBoolean(newValue,false);

            configHandler.setDebugSnapshotsEnabled(flag);
            
        }
        
        
    }


    /**
     * Builds a metric definition from the report and feeds its single value into an aggregator.
     * The aggregator type is always AVERAGE; only the three rollup and hole-handling settings come
     * from the report. With singleIteration false, each case breaks after its assignment. For
     * example, a report with SUM, COLLECTIVE and RATE_COUNTER yields the definition (name,
     * AVERAGE, SUM, COLLECTIVE, RATE_COUNTER). Unrecognized enum values fall to the defaults
     * AVERAGE, INDIVIDUAL and REGULAR_COUNTER.
     */
    @Override
    public void processCustomMetric(PHPAgentProtobufs.CustomMetric metricReport) {
        boolean singleIteration = DynamicRulesManager_Factory.singleIteration;
        MetricAggregatorType metricType = MetricAggregatorType.AVERAGE;
        MetricTimeRollupType timeRollupType;
        switch (metricReport.getTimeRollup()) {
            case AVERAGE: {
                timeRollupType = MetricTimeRollupType.AVERAGE;
                if (!singleIteration) break;
            }
            case SUM: {
                timeRollupType = MetricTimeRollupType.SUM;
                if (!singleIteration) break;
            }
            case CURRENT: {
                timeRollupType = MetricTimeRollupType.CURRENT;
                if (!singleIteration) break;
            }
            default: {
                timeRollupType = MetricTimeRollupType.AVERAGE;
            }
        }
        MetricClusterRollupType clusterRollupType;
        switch (metricReport.getClusterRollup()) {
            case INDIVIDUAL: {
                clusterRollupType = MetricClusterRollupType.INDIVIDUAL;
                if (!singleIteration) break;
            }
            case COLLECTIVE: {
                clusterRollupType = MetricClusterRollupType.COLLECTIVE;
                if (!singleIteration) break;
            }
            default: {
                clusterRollupType = MetricClusterRollupType.INDIVIDUAL;
            }
        }
        MetricHoleHandlingType holeHandlingType;
        switch (metricReport.getHoleHandling()) {
            case RATE_COUNTER: {
                holeHandlingType = MetricHoleHandlingType.RATE_COUNTER;
                if (!singleIteration) break;
            }
            case REGULAR_COUNTER: {
                holeHandlingType = MetricHoleHandlingType.REGULAR_COUNTER;
                if (!singleIteration) break;
            }
            default: {
                holeHandlingType = MetricHoleHandlingType.REGULAR_COUNTER;
            }
        }
        MetricAggregator metricAggregator;
        // Either exception from defining the metric or creating its aggregator is logged and ends
        // the call, so that report's value is not recorded at all.
        try {
            MetricDefinition customMetricDefinition = new MetricDefinition(metricReport.getName(), metricType, timeRollupType, clusterRollupType, holeHandlingType);
            metricAggregator = customMetricAggregatorFactory.createAggregator(customMetricDefinition);
        }
        catch (MetricGenerationException e) {
            logger.error(STRINGS[50]);
            return;
        }
        catch (MetricDefinitionException e) {
            logger.error(STRINGS[51]);
            return;
        }
        metricAggregator.aggregate(metricReport.getValue());
    }
    
            
    /**
     * Consumes a finished or continuing transaction's details. It resolves the transaction again
     * from the embedded info request, checks the request state against the message's BTInfoState,
     * then records start time, service endpoint, metrics, snapshot, errors and info-point metrics
     * in that order. A timer starts on entry. Each early return stops it under its own metric tag,
     * and the normal and exception paths both stop it under BTDETAILS4.
     */
    @Override
    public void processBTDetails(PHPAgentProtobufs.BTDetails btDetails)
    {
        ProxyHealthMonitor.startTimer();
        
        TransactionContext2 txContext = null;
        final PHPAgentProtobufs.BTInfoRequest btInfo = btDetails.getBtInfoRequest();
        List<CallerChainEntry> callerChain=null;
        long requestId = btInfo.getRequestID();
        try
        {

            if (logger.isDebugEnabled())
            {
                logger.debug(LogMessageBuilder.format(btDetails, null));
            }

            // A correlated request can opt out of self-resolution. The resulting flag controls two
            // things: whether the inbound correlation header is associated during lookup, and
            // whether the caller chain's exit call is recorded below. Fallback lookup is always
            // allowed here.
            boolean selfResolve = true; //default behavior
            if (btInfo.hasCorrelation())
                selfResolve = !btInfo.getCorrelation().getDoNotSelfResolve();
            InterceptorChain chain = getOrCreateTransaction(btInfo, selfResolve, true );

            // When no transaction resolves, the request's state is passed to
            // RequestStateRegistry.loadState before returning, so nothing else about this message
            // is recorded.
            if (chain == null)
            {
                logger.warn(STRINGS[29]);
                RequestStateRegistry.loadState(requestId);
                ProxyHealthMonitor.stopTimer(ProxyHealthDataHolder.METRIC.BTDETAILS1);
                return;
            }

            final TransactionEntryPointType entryPointType = chain.provider.getEntryPointType();
            
            
            final long messageId = btInfo.getMessageID();
            
            // keep track of response we're validating in sanity checks and any other state we may need.
            
            RequestState state = null;   
            PHPAgentProtobufs.BTInfoResponse btInfoResp = null;
            final PHPAgentProtobufs.BTDetails.BTInfoState btInfoState = btDetails.getBtInfoState();
            // CONTINUING_REQUEST and LAST_REQUEST both require a state with a stored response from
            // processBTInfoRequest. Any other state, such as RESPONSE_RECEIVED, tolerates a
            // missing state.
            switch (btInfoState) // sanity check
            {
                case CONTINUING_REQUEST:
                {
                    // Make sure the different message types funnel through a single lock:
                    synchronized(getRequestIDLock(requestId)) {
                        state = RequestStateRegistry.getState(requestId);
                            if (logger.isDebugEnabled())
                            {
                                logger.debug(STRINGS[34] + requestId + STRINGS[33] +messageId);
                             }

                            // A continuing request with no stored response gets a fresh registered
                            // state instead of being rejected. An existing one has its previous
                            // snapshot bookkeeping reset through resetOldBTInfo, so counts are
                            // recorded before the flags are cleared.
                            if ( (state == null) || (state.getBtInfoResponse() == null) )
                            {
                                logger.warn(STRINGS[28]+requestId+STRINGS[37]);
                                state = new RequestState();
                                RequestStateRegistry.putState(requestId, state);
                                if ( DynamicRulesManager_Factory.singleIteration ) {
                                    resetOldBTInfo(requestId,state);
                                } 

                            }
                            else
                            {
                                resetOldBTInfo(requestId,state);
                            }

                            // Marking the state enabled changes later info requests for this id:
                            // processBTInfoRequest sees isEnabled, passes the state to loadState
                            // and returns null rather than a response.
                            state.setEnabled(true);

                    }
                    break;
                }
                case LAST_REQUEST:
                {
                    state = RequestStateRegistry.getState(requestId);
                    // This branch reads the state without taking the per-request lock. The message
                    // id must match the stored response. For example, stored response 3 and
                    // details message 4 are logged as a mismatch, the state goes through
                    // loadState, and processing stops.
                    if ( (state == null) || (state.getBtInfoResponse() == null) )
                    {
                        logger.error(STRINGS[27] + requestId + STRINGS[31]);
                        ProxyHealthMonitor.stopTimer(ProxyHealthDataHolder.METRIC.BTDETAILS2);
                        return;
                    }
                    else
                    {
                        btInfoResp = state.getBtInfoResponse();
                        if (btInfoResp.getMessageID() != messageId)
                        {

                            logger.error(STRINGS[32]+requestId+STRINGS[35]+
                                btInfoResp.getMessageID()+STRINGS[36]+messageId);

                            RequestStateRegistry.loadState(requestId);
                            ProxyHealthMonitor.stopTimer(ProxyHealthDataHolder.METRIC.BTDETAILS3);
                            return;
                        }
                    }
                    break;
                }
                default:
                    // the response was received: the snapshot is recorded on the request's state
                    state = RequestStateRegistry.getState(requestId);
                    // A state created here is not put into the registry; it lives only for this
                    // call and is passed to processSnapshot.
                    if (state == null) {
                        state = new RequestState();
                    }
                    break;
            }

            ServiceEndpointId sepId = null;
            // for correlated transactions, record the leaf exit call of the caller chain
            if (!selfResolve) {
                // The chain's interceptor list is the caller chain supplied with the correlation.
                // Its last entry's name and exit-point type are recorded as an exit call through
                // the runtime's exit-call sink.
                callerChain = chain.interceptors;
                if (callerChain != null)
                {
                    final CallerChainEntry caller = callerChain.get(callerChain.size()-1);
                    String exitCallName = caller.getName();
                    TransactionExitPointType exitPoint = caller.getExitPointType();
                    AgentContext.getAgentRuntime().getExitCallSink().recordExitCall(exitCallName, callerChain,exitPoint);
                }


            }

            // A cross-app correlation backend id, when present, is registered with the definition
            // store's backend id sink before the context is built.
            if (btInfo.hasCrossAppCorrelationBackendId())
                txMonitor.getDefinitionStore().getBackendIdSink().addBackendId(Long.valueOf(btInfo.getCrossAppCorrelationBackendId()));

            // Creates and registers a fresh transaction context. The finally block below releases
            // it even when a later step throws.
            txContext=getCTC(chain,btInfo);

            BusinessTransaction2 bt = chain.provider;
            PHPAgentProtobufs.BTMetrics btMetrics = btDetails.getBtMetrics();
            // Null when no snapshot info was sent. setStartTime and the snapshot step below both
            // check for that.
            PHPAgentProtobufs.SnapshotInfo snapshotInfo = (btDetails.hasSnapshotInfo()) ? btDetails.getSnapshotInfo() : null;

            // The start time is set before reportBTMetric calls finishTransaction with the
            // duration. The service endpoint is resolved before metrics are reported, so it is
            // active during that reporting.
            setStartTime(txContext, btMetrics, snapshotInfo);
            sepId = reportSEP(btDetails.getSepInfo(), entryPointType);
            reportBTMetric(bt, txContext, btMetrics);

            if (logger.isDebugEnabled()) {
                // btInfoResp is non-null only on the LAST_REQUEST path, so other states log the
                // short summary form.
                logger.debug(printBTDetailsSummary(bt, btDetails, btInfoResp, txContext));
            }


            // Snapshots are processed only for a transaction with a positive id. Overflow and
            // unresolved ids below 1 skip this step but still report metrics and errors.
            if ( snapshotInfo != null && bt.getId() > 0 )
            {
                processSnapshot(requestId, state, snapshotInfo, bt, txContext);
            }

            if (btDetails.hasErrors()) {
                reportBTErrors(btDetails.getErrors());
            }
            if (btDetails.getInfoPointMetricsCount() > 0) {
                reportInfoPointMetrics(btDetails.getInfoPointMetricsList());
            }
            // done with request, remove request state
            if (btInfoState == PHPAgentProtobufs.BTDetails.BTInfoState.RESPONSE_RECEIVED)
            {
                RequestStateRegistry.loadState(requestId);
            }

            // Runs only on the success path. If an exception is thrown earlier, the endpoint
            // resolver's recording flag is not turned off here.
            endServiceEndpoint(sepId, entryPointType);

        } catch (Exception e) {
            logger.error(STRINGS[30],e);
        } finally {
            resetCTC(txContext);
        }
        ProxyHealthMonitor.stopTimer(ProxyHealthDataHolder.METRIC.BTDETAILS4);
    }

    //User-defined service endpoints
    private ServiceEndpointId reportSEP(PHPAgentProtobufs.SEPMatchDetails sepMatchDetail, TransactionEntryPointType transactionType){

        // Returns a service endpoint id only if four conditions hold: the rule name is non-empty,
        // the active context is not excluded by the filter, a rule with that name exists among the
        // primary match points or else the backup ones, and that rule is a
        // ServiceEndpointDefinitionAdapter. Otherwise it returns null and nothing is resolved.
        if (null != sepMatchDetail && sepMatchDetail.getRuleName().length()!=0 ){
            String matchRuleName = sepMatchDetail.getRuleName();
            Boolean isExcluded = sepMatchDetail.getIsExcluded();

            ServiceEndpointFilter sepFilter = txMonitor.getServiceEndpointFilter();
            TransactionContext txContext = txMonitor.getTransactionContext();
            TransactionContext2 tC2 = txContext.getActiveContext();
            if (sepFilter.isExcluded(txContext)){
                return null;
            }
            Clock clock = AgentContext.getClock(transactionType);
            ServiceEndpointRules sepRules = clock.getServiceEndpointRules();
            List<CustomMatchPointDefinition> matchPoints = sepRules.getMatchPoints();
            List<CustomMatchPointDefinition> backupMatchPoints = sepRules.getBackupMatchPoints();
            ServiceEndpointDefinitionAdapter matchRule ;

            // The primary list is searched first, so a rule name present in both lists always
            // resolves to the primary definition.
            matchRule = (ServiceEndpointDefinitionAdapter) findMatchingRule(matchPoints, sepMatchDetail.getRuleName());
                if (null == matchRule) {

                    matchRule = (ServiceEndpointDefinitionAdapter) findMatchingRule(backupMatchPoints, sepMatchDetail.getRuleName());
                }

            if (null != matchRule){

                ServiceEndpointDefinition serviceEndpointDefinition = ((ServiceEndpointDefinitionAdapter) matchRule).getDefinition();

                TransactionEntryPointType tEpt = serviceEndpointDefinition.getEntryPointType();
                // The endpoint type is found by parsing the entry-point enum's name into
                // ServiceEndpointType. It is then combined with the definition name and the
                // agent's exclusion flag into the id that the resolver receives.
                String tEpt_enum_name = EnumUtil.getEnumName(tEpt,tEpt);
                ServiceEndpointType type=
                        EnumUtil.parseEnum(
                                ServiceEndpointType.class,
                                tEpt_enum_name);
                ServiceEndpointId sepId = new ServiceEndpointId(serviceEndpointDefinition.getName(),type,isExcluded);
                DefaultServiceEndpointResolver sepResolver=(DefaultServiceEndpointResolver)clock.getResolverHolder().getResolver();
                // The endpoint resolver is taken from the clock for the transaction's entry-point
                // type. endServiceEndpoint later reaches that same resolver through the same type
                // to stop recording.
                sepResolver.resolve(txContext, tC2, txMonitor, sepFilter,sepId);
                return  sepId;
            }
            return null;
        }
        return null;
    }
    private void endServiceEndpoint(ServiceEndpointId sepId, TransactionEntryPointType tt){
        // Does nothing for a null id or an id without an identifier, which covers every case in
        // which reportSEP returned null.
        if (sepId != null && sepId.getId()!=null){
            Clock clock = AgentContext.getClock(tt);
            DefaultServiceEndpointResolver sepResolver=(DefaultServiceEndpointResolver)clock.getResolverHolder().getResolver();
            sepResolver.setRecording(false);
        }
    }


    /**
     * @param list - list of custom match definitions
     * @param name - name of the match Point to find
     */
    private CustomMatchPointDefinition findMatchingRule(List<CustomMatchPointDefinition> list, String name ){
        // Linear scan by exact, case-sensitive name equality, returning the first match. An empty
        // list returns null. With singleIteration set, only the first entry is compared.
        boolean singleIteration = DynamicRulesManager_Factory.singleIteration;
        for ( CustomMatchPointDefinition cmptDef  : list)
        {
            if (name.equals(cmptDef.getName()))
            {
                return cmptDef;
            }
            if ( singleIteration ) break;
        }
        return null;
    }

    private void setStartTime(TransactionContext2 txContext, PHPAgentProtobufs.BTMetrics btMetrics, PHPAgentProtobufs.SnapshotInfo snapshotInfo) {
        // The metrics timestamp takes precedence. Without one, the snapshot's timestamp is used.
        // If neither is present, the tracker's start time is left as it was.
        TransactionTracker ttracker = txContext.getTransactionTracker();
        if(btMetrics.hasTimestamp()) {
            ttracker.setStartTime(btMetrics.getTimestamp());
            if ( !DynamicRulesManager_Factory.singleIteration ) {
                return;
            }
        }
        if(snapshotInfo != null)
            ttracker.setStartTime(snapshotInfo.getSnapshot().getTimestamp());
    }

    // Re-resolves the backend with the given id.
    @Override
    public void processSelfBackendReResolution(PHPAgentProtobufs.SelfReResolution reResolution)
    {
        // Asks the transaction monitor to resolve the given backend id again; no other state here
        // changes.
        txMonitor.reResolveBackend(reResolution.getBackendId());
    }
    
    
    /*
        Converts the process snapshot protobuf (allocation graph and call graph) and reports it.
     */
    
    @Override
    public void processProcSnapshot(PHPAgentProtobufs.ProcessSnapshot protoSnapshot) 
    {
         // Builds the summary text first. A negative snapshot request id uses the message's own
         // skew-adjusted timestamp. Otherwise the pending request in SnapshotRegistry supplies the
         // time. If neither applies, a warning is logged and the method returns before the try
         // block, so the pending request is not cleared.
         boolean singleIteration = DynamicRulesManager_Factory.singleIteration;
        ProcessSnapshotNodeRequest procSSNR = SnapshotRegistry.getCurrentRequest();
        String summary ;
        resolveSummary:
        {
            if (protoSnapshot.getSnapshotRequestID()<0) {
                long newTime = txMonitor.getApplicationInfo().getSkewHandler().adjustTimestamp(protoSnapshot.getTimestamp());
                summary= STRINGS[5] + new Date(newTime);
                if ( !singleIteration ) {
                    break resolveSummary;
                }
            }
            if (procSSNR != null) {
                long newTime = txMonitor.getApplicationInfo().getSkewHandler().adjustTimestamp(procSSNR.getTimestamp());
                summary= STRINGS[6] + new Date(newTime);
                if ( !singleIteration ) {
                    break resolveSummary;
                }
            }
            logger.warn(STRINGS[12] + protoSnapshot.getSnapshotRequestID());
            return;
        }
            
        ProcessSnapshotData snapShotData = new ProcessSnapshotData();
        // debug messages logged when processing ends; they depend on how it ended
        String handledMessage = STRINGS[9];
        String noRequestMessage = STRINGS[14];
        try {
            ProcessSnapshotDataSummary pssummary = new ProcessSnapshotDataSummary();
            snapShotData.setProcessSnapshotDataSummary(pssummary);
            pssummary.setSummary(summary);

            //Set Allocation Graph
            ProcessAllocationGraphData allocationData = new ProcessAllocationGraphData();
            snapShotData.setAllocationData(allocationData);
            ProcessAllocationGraph allocationGraphController = new ProcessAllocationGraph();
            allocationData.setAllocationGraph(allocationGraphController);
            // The protobuf element list is flat. numOfRootElements states how many leading entries
            // of the converted queue are roots.
            List allocationElementsList = protoSnapshot.getProcessAllocationGraph().getAllocationElementsList();
            int allocationNumRoots = protoSnapshot.getProcessAllocationGraph().getNumOfRootElements();

            // set total elements (incoming data count)
            allocationGraphController.setTotalElementCount(allocationElementsList.size());

            final AllocationTreeBuilder atb = new AllocationTreeBuilder(allocationElementsList);

            // Roots are only set when elements exist. The root count must not exceed the converted
            // queue's size. For example, 5 elements with 2 roots make queue entries 0 and 1 the
            // roots, and the total count is 5.
            if (!allocationElementsList.isEmpty()) {
                ElementQueue convertedElements = atb.buildQueue();
                AllocationElement[] rootElements = new AllocationElement[allocationNumRoots];
                for (int i=0; i < allocationNumRoots; i++) {
                    rootElements[i] = (AllocationElement)convertedElements.get(i);
                    if ( singleIteration ) break;
                }
                allocationGraphController.setRoots(rootElements);
                allocationGraphController.setAllocationElementQueue(convertedElements);
                allocationGraphController.setNumRoots(allocationNumRoots);
            }


            //Set Callgraph
            ProcessCallGraphData pcGraphData = new ProcessCallGraphData();

            snapShotData.setSnapshotData(pcGraphData);

            ProcessCallGraph pcGraphController = new ProcessCallGraph();
            pcGraphData.setCallGraph(pcGraphController);
            if ( protoSnapshot.getBtCallsCount() > 0 ) {
                // Business-transaction calls made during the process snapshot are attached only
                // when the message lists at least one.
                snapShotData.setBtCalls(ExitCallHelper.convert(protoSnapshot.getBtCallsList()));
            }

            List callElementsList = protoSnapshot.getProcessCallGraph().getCallElementsList();
            int callGraphNumOfRootElements = protoSnapshot.getProcessCallGraph().getNumOfRootElements();
            long snapshotRequestID = protoSnapshot.getSnapshotRequestID();

            // set total elements (incoming data count)
            pcGraphController.setTotalElementCount(callElementsList.size());

            final SnapshotConverter sc = new SnapshotConverter(callElementsList, null);

            if (!callElementsList.isEmpty()) {
                // The call graph follows the same root-prefix rule as the allocation graph, and
                // the queue is built with the argument true. processSnapshot builds its queue with
                // false.
                ElementQueue convertedElements = sc.buildCallElements(true);
                CallElement[] rootElements = new CallElement[callGraphNumOfRootElements];
                for (int i = 0; i < callGraphNumOfRootElements; i++) {
                    rootElements[i] = (CallElement) convertedElements.get(i);
                    if ( singleIteration ) break;
                }
                pcGraphController.setRoots(rootElements);
                pcGraphController.setCallElementQueue(convertedElements);
                pcGraphController.setNumRoots(callGraphNumOfRootElements);
            }



            pssummary.setSnapshotRequestID(snapshotRequestID);
            pssummary.setApplicationComponentId(txMonitor.getApplicationInfo().getComponentID());
            pssummary.setApplicationComponentNodeId(txMonitor.getApplicationInfo().getNodeID());
            pssummary.setApplicationId(StringUtils.toInt(txMonitor.getApplicationInfo().getApplicationID()));

            // Both deep-dive flags are set to true even when the element lists were empty.
            pssummary.setHasDeepDiveData(true);
            pssummary.setHasDeepDiveAllocationData(true);

            //setting time, guid and properties of snapshot
            pssummary.setRequestGUID(protoSnapshot.getGuid());
            // The time taken is derived from the converted call-graph data, not from a field of
            // the message.
            pssummary.setTimeTakenInMilliSecs(SnapshotRegistry.computeTimeTaken(pcGraphData));
            // The server start time is the skew-adjusted timestamp, and the local start time is
            // the raw one. Their difference is the skew correction.
            pssummary.setServerStartTime(txMonitor.getApplicationInfo().getSkewHandler().adjustTimestamp(protoSnapshot.getTimestamp()));
            pssummary.setLocalStartTime(protoSnapshot.getTimestamp());
            // Exactly one transaction property is attached: the agent's process id.
            NameValuePair np[] = new NameValuePair[1];
            np[0] = new NameValuePair(STRINGS[7], Integer.valueOf(protoSnapshot.getProcessID()));
            snapShotData.setTransactionProperties(np);
            pssummary.setAsyncActivity(protoSnapshot.getAsyncActivity());
             
            txMonitor.reportProcessSnapshot(snapShotData);
            handledMessage = STRINGS[15];
            noRequestMessage = STRINGS[10];
            
        }

        catch (Exception e) {
            logger.error(STRINGS[8],e);
            handledMessage = STRINGS[13];
            noRequestMessage = STRINGS[11];
        }
          finally {
            // For a non-negative request id, the pending snapshot request is cleared whether
            // reporting succeeded or threw. A negative id denotes a message without a pending
            // request, and only the second message is logged.
            boolean debugEnabled = logger.isDebugEnabled();
            long srid = protoSnapshot.getSnapshotRequestID();
            if (srid >= 0L) {
                SnapshotRegistry.clearRequest();
                if (debugEnabled) {
                    logger.debug(handledMessage + String.valueOf(srid));
                    if ( singleIteration ) {
                        logger.debug(noRequestMessage);
                    }
                }
            }
            else if (debugEnabled) {
                logger.debug(noRequestMessage);
            }
        }
    }
    
    @Override
    public void processAppException(PHPAgentProtobufs.ExceptionInfo exceptionInfo)  {
       // Timing and error wrapping are delegated to reportAppException.
       reportAppException(exceptionInfo);
    }
                
    @Override
    public void processInstanceTrackingData( PHPAgentProtobufs.InstanceTrackingInfo itInfo ){

        // Each instance entry becomes one memory record of name, count and size, with the second
        // field null. With singleIteration set, only the first entry is tracked.
        boolean singleIteration = DynamicRulesManager_Factory.singleIteration;

        MemoryObjectMonitor memoryMonitor = ObjectMonitorRegistry.getMemoryObjectMonitor();
        int i = 0;
        while ( i < itInfo.getInstancesCount() )
        {
            PHPAgentProtobufs.InstanceInfo obj = itInfo.getInstances(i);
            memoryMonitor.trackCollection(new MemoryRecord(obj.getName(), null, obj.getCount() , obj.getSize()));
            i++;
         if ( singleIteration ) return;
        }

        return;
    }

    /**
     * Produces the debug summary for processBTDetails. Without a stored response, only the
     * transaction id is logged. Otherwise the slow threshold sent earlier is compared with the
     * current one. For example, a response carrying 500 against a provider value of 650 marks the
     * threshold as changed.
     */
    private String printBTDetailsSummary(BusinessTransaction2 bt, PHPAgentProtobufs.BTDetails btDetails, PHPAgentProtobufs.BTInfoResponse btInfoResp, TransactionContext2 txContext)
    {
        if (btInfoResp == null) {
            return STRINGS[2] + bt.getId();
        }

            boolean thresholdHasChanged = false;
            BTCurrentMinuteThresholds slowRequestThresholds = txMonitor.getThresholdProvider().getThresholds(bt);

            if(slowRequestThresholds != null)
            {
                if (btInfoResp.getCurrentSlowThreshold() != slowRequestThresholds.getSlowThreshold())
                    thresholdHasChanged = true;
            }
            return LogMessageBuilder.format(btDetails, null, btInfoResp, thresholdHasChanged, txContext.getEntryPointType().name()).toString();
    }




    /**
     * Applies stall detection, error marking, transaction completion, kernel metric reporting and
     * backend exit-call metrics in that order. The transaction is finished before the kernel
     * reports the metrics, and backend metrics come last.
     */
    private void reportBTMetric(BusinessTransaction2 bt, TransactionContext2 txContext, PHPAgentProtobufs.BTMetrics btMetrics) {

        boolean singleIteration = DynamicRulesManager_Factory.singleIteration;
        int callDuration = btMetrics.getTimeTaken();

        // A transaction counts as stalled only when the flag is both present and true.
        boolean isStalled = (btMetrics.hasIsStalled() && btMetrics.getIsStalled())? true : false;

        if (isStalled) {
            String stallMessage;
            buildStallMessage:
            {
                if ( btMetrics.hasStallMessage() ) {
                    stallMessage = btMetrics.getStallMessage();
                    if ( !singleIteration ) {
                        break buildStallMessage;
                    }
                }
                BaseExitCallMetrics btMetricsHolder = bt.getMetrics();
                final float historicalDuration = btMetricsHolder.getAverageResponseTimeValue();
                final float historicalDeviation = btMetricsHolder.getAverageResponseTimeDeviation();
                // When the agent sent no stall message, one is built from the call duration and
                // the transaction's historical average response time and deviation.
                stallMessage = STRINGS[63] + bt.getName() + STRINGS[62] + callDuration + STRINGS[60] + historicalDuration + STRINGS[59] + historicalDeviation + STRINGS[61];

            }
            txContext.setStallMessage(stallMessage);
        }
        // A transaction not flagged as stalled is checked against the stall support's thresholds
        // for its duration. Only a SNAPSHOT or STALL result sets the context's stall message.
        if (!isStalled || singleIteration)
        {
            RequestHandler action = AgentContext.getAgentRuntime().getStallSupport().evaluateThresholds(bt, callDuration);
            if (action != null)
            {
                switch(action.getResultType())
                {
                    case SNAPSHOT:
                    case STALL:
                        txContext.setStallMessage(action.getMessage());
                        break;
                    default:
                        break;
                }
            }
        }

        // An error flag marks an error on the tracker's rule evaluator before finishTransaction
        // runs, so completion sees the error.
        if (btMetrics.getIsError())
        {
            txContext.getTransactionTracker().getRuleEvaluator().markError();
        }


        final TransactionTracker ttracker = txContext.getTransactionTracker();
        ttracker.finishTransaction(txContext, null, callDuration);
        PhpAgentKernel.getInstance().reportBtMetrics(txContext, btMetrics);


        // Backend exit call metrics
        List<PHPAgentProtobufs.BackendMetric> backendMetricsList = btMetrics.getBackendMetricsList();
        reportBackendExitCallMetrics(bt, backendMetricsList);
    }


    /**
     * Builds the baseline response with all three snapshot flags false. processBTInfoRequest
     * starts from it and also builds a fresh one as its error result, so a failure never asks the
     * agent for a snapshot.
     */
    private PHPAgentProtobufs.BTInfoResponse.Builder makeNoSnapshotRequiredBTInfoResponse( int messageId, long requestId )
    {
        PHPAgentProtobufs.BTInfoResponse.Builder btInfoResp = PHPAgentProtobufs.BTInfoResponse.newBuilder();
        btInfoResp.setMessageID(messageId);
        btInfoResp.setRequestID(requestId);
        btInfoResp.setIsSnapshotRequired(false);
        btInfoResp.setSendSnapshotIfError(false);
        btInfoResp.setSendSnapshotIfContinuing(false);
        return btInfoResp;
    }
    
    @Override
    public byte[] getConfig(PHPAgentProtobufs.ConfigRequest req) {
        // The request is handed unchanged to configHandler, whose result is returned as serialized
        // configuration bytes.
        return configHandler.buildConfig(req);
    }

    /**
     * Answers an agent's request for a transaction's snapshot and threshold directives. It first
     * resets any cancelled requests. Under the per-request lock it then validates the state,
     * resolves the transaction (falling back to the overflow transaction when the limit is
     * reached), computes thresholds, asks the snapshot manager, and returns a response built
     * through the request's state.
     */
    @Override
    public PHPAgentProtobufs.BTInfoResponse processBTInfoRequest(PHPAgentProtobufs.BTInfoRequest btInfoReq)
    {
        boolean singleIteration = DynamicRulesManager_Factory.singleIteration;
        ProxyHealthMonitor.startTimer();
        try
        {
            // reset the state of transactions to cancel
            final List<Long> cancelling = btInfoReq.getTransactionsToCancelList();
            // Each cancelled request id's state is obtained through loadState and reset. A missing
            // state is handled inside resetOldBTInfo.
            for(Long toCancel:cancelling)
            {

                long requestToCancel = toCancel.longValue();
                RequestState state = RequestStateRegistry.loadState(requestToCancel);  
                resetOldBTInfo(requestToCancel, state );
                if ( singleIteration ) break;
            }
            
            boolean snapshotRequired = false;
            long requestId = btInfoReq.getRequestID();
            int messageId = btInfoReq.getMessageID();
            
            
            
            RequestState state = null;
            
            TransactionContext2 txContext = null;

            // baseline response, also used when we have to abort
            PHPAgentProtobufs.BTInfoResponse.Builder btInfoResp = makeNoSnapshotRequiredBTInfoResponse(messageId, requestId);
            

            try
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug(LogMessageBuilder.format(btInfoReq, null));
                }
                // synchronize on the string representation of the request id.
                synchronized(getRequestIDLock(requestId)) {
                    state = RequestStateRegistry.getState(requestId);
                    checkState:
                    {
                        // A first message for a request creates and registers a new state. With
                        // singleIteration false, it then skips the enabled, stale-message and
                        // reset checks.
                        if (state == null)
                        {
                            if (logger.isDebugEnabled()){
                                logger.debug(STRINGS[45] + requestId + STRINGS[41]+messageId);}
                            state = new RequestState();
                            RequestStateRegistry.putState(requestId, state);
                            if ( !singleIteration ) {
                                break checkState;
                            }
                        }
                        // A state enabled by a continuing-details message means this request is
                        // already being handled by processBTDetails. The caller receives null
                        // instead of a response.
                        if ( state.isEnabled() )
                        {
                            if (logger.isDebugEnabled()){
                                logger.debug(STRINGS[38] + requestId + STRINGS[46] +messageId); 
                            }
                            RequestStateRegistry.loadState(requestId);
                            ProxyHealthMonitor.stopTimer(ProxyHealthDataHolder.METRIC.BTINFOREQUEST2);
                            return null;
                        }

                        // an older message for an in-flight request
                        if ( state.getBtInfoResponse().getMessageID() > messageId )
                        {
                            if (logger.isDebugEnabled()) {
                                logger.debug(STRINGS[39] + requestId);
                            }

                            PHPAgentProtobufs.BTInfoResponse check = btInfoResp.build();
                            ProxyHealthMonitor.stopTimer(ProxyHealthDataHolder.METRIC.BTINFOREQUEST3);
                            return check;
                        }
                        // Message id 1 is a first message and keeps its state. Any later message
                        // first has the previous snapshot bookkeeping reset.
                        if (messageId > 1) {
                            resetOldBTInfo(requestId, state);
                        }
                    }

                    // Lookup here neither associates the inbound correlation nor falls back to
                    // discovery; processBTDetails does both.
                    InterceptorChain chain = getOrCreateTransaction(btInfoReq, false, false);
                    // fall back to the overflow transaction when the transaction limit is reached
                    if (chain == null && txMonitor.getDefinitionStore().getActiveCount() + txMonitor.getDefinitionStore().getPendingCount() >= txMonitor.transactionCountLimit.getValue()) {
                        BusinessTransaction2 tXtraOverflow = btRegistry.findUnregistered(STRINGS[42], AgentKernelContext.getInstance().getAppName(), null);
                        if (tXtraOverflow != null && txMonitor.getOverflowSettings().isEnabled()) {
                            chain = new InterceptorChain(tXtraOverflow);
                            if (chain != null)
                            {
                                state.setComplete(true);
                                state.setTimeSpentMillis(chain.provider.getId());
                            }
                        }
                    }

                    if (chain == null)
                    {
                        if (logger.isDebugEnabled()) {
                            logger.debug(STRINGS[44]);}
                        PHPAgentProtobufs.BTInfoResponse response = state.buildBtInfoResponse(btInfoResp);
                        ProxyHealthMonitor.stopTimer(ProxyHealthDataHolder.METRIC.BTINFOREQUEST4);
                        return response;
                    }

                    BusinessTransaction2 bt = chain.provider;
                    long transactionId = bt.getId();

                    // -1 means the value is unknown. Each threshold left at -1 is omitted from the
                    // response below.
                    int currSlowThreshold = -1;
                    int currVerySlowThreshold = -1;
                    int currStallThreshold = -1;

                    BaseExitCallMetrics btMetricsHolder = bt.getMetrics();
                    BTCurrentMinuteThresholds slowRequestThresholds = txMonitor.getThresholdProvider().getThresholds(bt);

                    if(slowRequestThresholds != null)
                    {
                        currSlowThreshold = slowRequestThresholds.getSlowThreshold();
                        currVerySlowThreshold = slowRequestThresholds.getVerySlowThreshold();
                        

                    }

                    // compute stall threshold
                    if(btMetricsHolder.isInitialized()) {

                        StallConfiguration sc = bt.getMetrics().getStallConfig();
                        if(sc!=null && sc.getAbsoluteTimeInSecs() > 0)
                            sc.setBtSLAViolationMultiplier(5*60);

                        if(sc != null && sc.getBtSLAViolationMultiplier() > 0) {

                            AdvancedAverageAggregator bTResponseTimeAverage = (AdvancedAverageAggregator) btMetricsHolder.getContentLength();

                            if(bTResponseTimeAverage.getSampleCount() > 2) {
                                currStallThreshold = (int) AgentContext.getAgentRuntime().getStallSupport().computeStallThreshold(sc, bTResponseTimeAverage);
                            }
                        }

                    }

                    
                    // The context is registered only after thresholds are known. The inner finally
                    // releases it on every path from here.
                    txContext = getCTC(chain,btInfoReq);

                    //populate the current averages for a new request
                     if (!txContext.isContinuing() && btMetricsHolder.getCallsPerMinTotal() > 0)
                     {
                           btInfoResp.setAverageResponseTimeForLastMinute(btMetricsHolder.getAverageResponseTimeTotal());
                     }
                    // When the snapshot manager declines this context, the response carries only
                    // the baseline flags and any average. No threshold is sent.
                    if ( !txMonitor.getSnapshotManager().shouldSnapshot(txContext) )
                    {
                        txContext.setCompleted(false);
                        if (logger.isDebugEnabled()) {
                            logger.debug(STRINGS[40]);}

                        return state.buildBtInfoResponse(btInfoResp);
                    }


                    // Binds the state to the transaction id and records whether this is a new
                    // request, before any snapshot decision is stored on it.
                    state.initialize( bt.getId(), !txContext.isContinuing() );

                    decideSnapshot:
                    {
                        if (!txContext.isContinuing())
                        {   if(btInfoReq.hasIncomingCrossAppSnapshotEnabled())
                                txMonitor.getTransactionContext().setIncomingCrossAppSnapshotEnabled(btInfoReq.getIncomingCrossAppSnapshotEnabled());
                            
                            // For a new request, the decision is stored on the state even when it
                            // is disabled. An enabled decision returns at once, so no threshold or
                            // error-snapshot fields are added in that case.
                            SnapshotDecision decision = txMonitor.getSnapshotManager().resolveSnapshot(txContext);
                            state.setSnapshotPolicy(decision);
                            if (decision.getEnabled()) {

                                snapshotRequired = true;
                                btInfoResp.setIsSnapshotRequired(true);
                                state.setSnapshotRequested(true);
                                state.setSnapshotPolicy(decision);
                                // The state is stamped with the diagnostic counter's current
                                // timestamp only for tagged or cross-app decisions. That non-zero
                                // timestamp later makes resetOldBTInfo record a session count.
                                if( decision.getTag() != null || decision.getPolicy() == SnapshotPolicy.CROSS_APP_POLICY)
                                    state.setTimestamp(diagSessionReqCounter.getCurrentTimestamp());
                                return state.buildBtInfoResponse(btInfoResp);
                            }
                            if ( !singleIteration ) {
                                break decideSnapshot;
                            }
                        }
                        // A continuing request is expected to carry correlation. This is checked
                        // only when assertions are enabled. The agent is then asked to send a
                        // snapshot if the request continues.
                        assert( btInfoReq.hasCorrelation() ) : STRINGS[43];
                        btInfoResp.setSendSnapshotIfContinuing(true);
                    }

                    // Thresholds are sent only while the slow counter has not yet reported this
                    // transaction. After that first report, the agent stops receiving slow and
                    // very-slow thresholds for it.
                    if (currSlowThreshold != -1 && !slowRequestCounter.hasReported(transactionId)) {
                        btInfoResp.setCurrentSlowThreshold(currSlowThreshold);
                    }
                    if (currVerySlowThreshold != -1 && !slowRequestCounter.hasReported(transactionId)) {
                        btInfoResp.setCurrentVerySlowThreshold(currVerySlowThreshold);
                    }
                    if (currStallThreshold != -1) {
                        btInfoResp.setCurrentStallThreshold(currStallThreshold);
                    }
                    // The agent is asked for an error snapshot only until the error counter has
                    // reported this transaction once.
                    if (!errorRequestCounter.hasReported(transactionId)) {
                        btInfoResp.setSendSnapshotIfError(true);
                    }
                    return state.buildBtInfoResponse(btInfoResp);

                }
            } catch(Exception e) {
                // After an exception, a state already marked for a snapshot is reset, and a fresh
                // baseline is returned rather than the partly filled builder.
                logger.error(e.getMessage(), e);
                if(snapshotRequired)
                {
                   resetOldBTInfo(requestId, state);
                }
                return makeNoSnapshotRequiredBTInfoResponse(messageId, requestId).build();
            } finally {
                resetCTC(txContext);
            } 
        }
        finally
        {
            ProxyHealthMonitor.stopTimer(ProxyHealthDataHolder.METRIC.BTINFOREQUEST5);
        }

    }

    /**
     * Provide a per-request lock based on the requestID that may be used to serialize asynchronous
     * requests by the requestId.
     *
     * @param requestId the request id
     * @return lock value to be used for synchronization
     */
    private String getRequestIDLock(long requestId) {
        // putIfAbsent returns the stored value, or null when this call inserted one. Returning
        // that canonical instance makes concurrent callers with the same id lock one object. For
        // example, two threads with id 42 build separate "42" strings, but both end up with the
        // string the first one inserted.
        String id = String.valueOf(requestId);
        String lock = requestIDMap.putIfAbsent(id, id);
        return (lock==null)?id:lock; 
    }

    /**
     * Finishes the old state. When the state was stamped with a timestamp, the diagnostic session
     * count is recorded under the overflow transaction id if complete, or else under the request
     * id. All snapshot fields are then cleared, and -1 marks the overflow id as unset. A null
     * state only logs.
     */
    private void resetOldBTInfo(long requestId, RequestState oldState) {
        if (logger.isDebugEnabled()) {
            logger.debug(STRINGS[4] +requestId);
        }
        if ( oldState == null ) { 
          if (logger.isDebugEnabled()) {
            logger.debug(STRINGS[3]);
          }
          return; 
        }
        
        RequestStateRegistry.finishState(oldState);
        
        // A timestamp of 0 means no tagged or cross-app snapshot was requested, so there is
        // nothing to count.
        if (oldState.getTimestamp() > 0) {
            long sessionId;
            if (oldState.isComplete()) {
                sessionId = oldState.getTimeSpentMillis();
            } else {
                sessionId = oldState.getRequestId();
            }
            diagSessionReqCounter.recordCount( sessionId , oldState.getTimestamp());
        }

        oldState.setSnapshotPolicy(SnapshotDecision.NONE);
        oldState.setSnapshotRequested(false);
        oldState.setTimestamp(0);
        oldState.setComplete(false);
        oldState.setTimeSpentMillis(-1);
    } 
    
    private final String processSnapshotGUIDsToString(PHPAgentProtobufs.Snapshot btSnapShot)
    {
        boolean singleIteration = DynamicRulesManager_Factory.singleIteration;
        int processSnapshotGUIDCount = btSnapShot.getProcessSnapshotGUIDsCount();
        // Returns null when the snapshot lists no process snapshot GUIDs. Otherwise the GUIDs are
        // concatenated in order.
        if ( processSnapshotGUIDCount <= 0 ) return null;
        
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (  i < processSnapshotGUIDCount )
        {
            if ( i != 0 ) sb.append("");
            sb.append(btSnapShot.getProcessSnapshotGUIDs(i));
            i++;
            if ( singleIteration ) break;
        }
        
        return sb.toString();
    }

    /**
     * Records a transaction snapshot sent with the details. Errors and exceptions inside it are
     * reported first. A trigger other than REQUIRED must then pass the snapshot manager and its
     * per-trigger limits. Next the call graph and request parameters are converted, and everything
     * goes to state.recordSnapshot. The finally block logs whichever outcome message was set last.
     */
    private void processSnapshot(long requestId, RequestState state, PHPAgentProtobufs.SnapshotInfo snapshotInfo, BusinessTransaction2 bt, TransactionContext2 txContext)
    {
        boolean singleIteration = DynamicRulesManager_Factory.singleIteration;
        // debug message logged when processing ends; it depends on how it ended
        String finishedMessage = STRINGS[83];

        SnapshotDecision decision;
        try {

            PHPAgentProtobufs.Snapshot btSnapShot = snapshotInfo.getSnapshot();
            long transactionId = bt.getId();
            CallGraph cgraph = null;
            if (btSnapShot.hasErrorInfo()) {
                processErrorInfo(btSnapShot.getErrorInfo());
            }
            if (btSnapShot.hasExceptionInfo()) {
                processExceptionInfo(btSnapShot.getExceptionInfo());
            }

            PHPAgentProtobufs.SnapshotInfo.Trigger snapshotTriggerType = snapshotInfo.getTrigger();

            // REQUIRED snapshots were already requested by processBTInfoRequest, so they skip the
            // checks below and keep the decision stored then.
            if ( snapshotTriggerType != PHPAgentProtobufs.SnapshotInfo.Trigger.REQUIRED )
            {
                if ( !txMonitor.getSnapshotManager().shouldSnapshot(txContext) ) {
                    logger.info(STRINGS[78]+requestId+ STRINGS[71] + transactionId +STRINGS[69]);
                    finishedMessage = STRINGS[86];
                    return;
                }
                decision = SnapshotDecision.NONE;
                switch( snapshotTriggerType )
                {
                    // An error-triggered snapshot needs errors on the context and a successful
                    // tryReport for the transaction. Otherwise the decision stays NONE and the
                    // snapshot is dropped.
                    case ERROR_CALL:
                        if ( !(txContext.hasErrors() && errorRequestCounter.tryReport(txContext.getBusinessTransaction().getId())) )
                        {
                            break;
                        }
                        decision = new SnapshotDecision(true,txContext.getErrorDetail(), SnapshotPolicy.ERROR_SAMPLING, null, null);
                        if ( !singleIteration ) {
                            break;
                        }
                    case SLOW_CALL:
                        // A slow-triggered snapshot is limited by the slow counter's tryReport.
                        // When it passes, the context is flagged and given the policy description
                        // as its detail.
                        if ( !slowRequestCounter.tryReport(txContext.getBusinessTransaction().getId() ) )
                        {
                            break;
                        }
                        txContext.setDetail(txContext.getSnapshotPolicy().getDescription());
                        txContext.setFlagged(true);
                        decision = new SnapshotDecision(true, txContext.getSnapshotPolicy().getDescription(), SnapshotPolicy.INFLIGHT_SLOW_SESSION, null,null);
                        if ( !singleIteration ) {
                            break;
                        }
                    case DEFAULT:
                        decision = SnapshotDecisions.defaultDecision();
                        break;
                    default:
                        break;

                }
                if (!decision.getEnabled())
                {
                    if(logger.isInfoEnabled()) {
                        logger.info(STRINGS[66] + requestId + STRINGS[68]+transactionId+STRINGS[80]+snapshotTriggerType.toString()+STRINGS[72]);

                    }
                    finishedMessage = STRINGS[73];
                    return;
                }

                // Starting the snapshot clears the requested flag on the state and stores the
                // decision that allowed it.
                txMonitor.getSnapshotManager().startSnapshot(txContext);
                state.setSnapshotRequested(false);
                
                state.setSnapshotPolicy(decision);
            }


            // The context is marked complete with the request id and snapshot GUID before
            // conversion, so the converter sees those values.
            txContext.setCompleted(true);
            txContext.setRequestId(requestId);

            //copy snapshot guid for further processing
            txContext.setSnapshotGuid(btSnapShot.getSnapshotGUID());
            //Set the upstream guid.
            if ( btSnapShot.hasUpstreamCrossAppSnapshotGUID()) {
                txMonitor.getTransactionContext().setUpstreamCrossAppGuid(btSnapShot.getUpstreamCrossAppSnapshotGUID()); 
            }

            if (logger.isDebugEnabled()) {
                logger.debug(STRINGS[70] + transactionId + STRINGS[75] + requestId + STRINGS[76] + btSnapShot.getTimestamp());
            }

            List pbCallElements = btSnapShot.getCallGraph().getCallElementsList();
            SnapshotConverter sc = new SnapshotConverter(pbCallElements, txContext);

            // The first converted element becomes the single root. processProcSnapshot takes
            // several roots from a count instead. An empty element list leaves the graph null.
            if ( !pbCallElements.isEmpty() ) {
                ElementQueue convertedElements = sc.buildCallElements(false);
                cgraph = new CallGraph();
                cgraph.setCpuTimeEnabled(false);
                cgraph.setTotalElementCount(pbCallElements.size());
                cgraph.setRoot((CallElement)convertedElements.get(0));
                cgraph.setCallElementQueue(convertedElements);
                if ( singleIteration ) {
                    cgraph = null;
                }
            }

            PHPAgentProtobufs.HTTPRequestData httpData = btSnapShot.getHttpRequestData();
            String url = httpData.getUrl().toStringUtf8();
            String sessionGUID = httpData.getSessionID().toStringUtf8();


            List<Common.NameValuePair> httpParamsList = httpData.getHttpParamsList();

            List<Common.NameValuePair> headerParamsList = httpData.getHeadersList();
            List<Common.NameValuePair> sessionParamsList = httpData.getSessionEntriesList();

            // Capacity covers the three lists. The method and status entries added at the end may
            // make the list grow once.
            List<NameValuePair> listOfParams = new ArrayList<>(httpParamsList.size() + headerParamsList.size() + sessionParamsList.size());

            for(Common.NameValuePair nvp : httpParamsList)
            {
                String paramName = nvp.getName();
                // Upper-casing with Locale.ROOT keeps the prefix test independent of the default
                // locale. Matching parameter names get an extra prefix, which separates them from
                // the header and session entries added below.
                if(paramName.toUpperCase(Locale.ROOT).startsWith(STRINGS[81]))
                {
                    paramName = STRINGS[67] + paramName;
                }
                 listOfParams.add(new NameValuePair(paramName, nvp.getValue()));

                 if ( singleIteration ) break;
            }

            for( Common.NameValuePair nvp : headerParamsList )
            {
                String paramValue = nvp.getValue();
                // Headers and session entries each get their own fixed name prefix, so all three
                // sources can share one list.
                listOfParams.add(new NameValuePair(STRINGS[82] + nvp.getName(),paramValue));
                 if ( singleIteration ) break;
            }

            for( Common.NameValuePair nvp : sessionParamsList)
            {
                String paramValue = nvp.getValue();
                listOfParams.add(new NameValuePair(STRINGS[85] + nvp.getName(),paramValue));

                 if ( singleIteration ) break;
            }

            // The request method and response code are always appended last, even when the three
            // lists are empty.
            listOfParams.add(new NameValuePair(STRINGS[77],httpData.getRequestMethod()));
            listOfParams.add(new NameValuePair(STRINGS[74],httpData.getResponseCode()));

            TransactionTracker ttracker = txContext.getTransactionTracker();
            // The send task holds the tracker, the raw snapshot, the URL, the session id and the
            // parameter list. It is handed to the state together with the converted graph and the
            // collector.
            final SnapshotSendTask sst = new SnapshotSendTask(this,ttracker,btSnapShot,url, sessionGUID, httpData,listOfParams);
            sc.recordExitCalls(btSnapShot);

            txContext.linkSnapshot(btSnapShot.getSnapshotGUID());
            String eumguid = btSnapShot.hasEumGUID()?btSnapShot.getEumGUID():null;
            // Null when the snapshot lists no process GUIDs.
            String cscBt_SnapshotArchiveID = processSnapshotGUIDsToString(btSnapShot);
            state.recordSnapshot(txContext,cgraph,sc.getSnapshotCollector(), String.valueOf(btSnapShot.getProcessID()),eumguid, cscBt_SnapshotArchiveID, sst,btSnapShot.getTotalTimeMS());
            finishedMessage = STRINGS[79];
            return;
        }  catch (Exception e) {
            logger.error(STRINGS[87] + requestId,e);
            finishedMessage = STRINGS[84];

        } finally {
            if (logger.isDebugEnabled()) {
                logger.debug(finishedMessage + requestId);

            }
        }
    }

    // Marks the segment's deep dive as delayed when the snapshot started after the transaction.
    public static void markPartialCallGraphIfDelayed(RequestSegmentData rssConfig, TransactionTracker ttracker, PHPAgentProtobufs.Snapshot snapshot) {
        // Applies only when the snapshot carries a call graph and started after the tracker. The
        // offset is clamped to Integer.MAX_VALUE. For example, a tracker start of 1000 and a
        // snapshot at 1250 give an offset of 250. An equal or earlier snapshot leaves the segment
        // unchanged.
        long localOffSetStart = ttracker.getStartTime();
        long snapshotOffsetStart = snapshot.getTimestamp();


        if (snapshot.hasCallGraph() && snapshotOffsetStart > localOffSetStart) {
            int timeOffSet = (int) Math.min((snapshotOffsetStart - localOffSetStart), Integer.MAX_VALUE);
            rssConfig.setDelayedDeepDive(true);
            rssConfig.setDelayedDeepDiveOffSet(timeOffSet);


        }
    }

    public static TransactionMatchPointConfig getTransactionConfig(TransactionEntryPointType entryPointType)
    {
        // The manager for the entry-point type must be an AbstractMatchPointConfigManager; any
        // other type throws ClassCastException here.
        AbstractMatchPointConfigManager manager = (AbstractMatchPointConfigManager) AgentContext.getMatchPointConfigManager(entryPointType);
        return manager.getMatchPointConfig();
    }
    
    /**
     * Dispatches on the identifier type. Registered lookups ignore both flags. An unknown type
     * returns null, which callers treat as an unresolved transaction.
     */
    private InterceptorChain getOrCreateTransaction(PHPAgentProtobufs.BTInfoRequest btInfoReq, boolean setCorrelationToTransportRegistry, boolean fallBackToDefault)  {
        PHPAgentProtobufs.BTIdentifier btIdentifier = btInfoReq.getBtIdentifier();
        
        switch(btIdentifier.getType())
        {
            case REGISTERED: {
                return getRegisteredTransaction(btInfoReq);
            }
            case REMOTE_REGISTERED: {
                return getRemoteRegisteredTransaction(btInfoReq,  setCorrelationToTransportRegistry, fallBackToDefault);
            }
            case UNREGISTERED: {
                return getTransaction(btInfoReq, fallBackToDefault);
            }
            case REMOTE_UNREGISTERED: {
                return getRemoteUnRegisteredTransaction(btInfoReq,  setCorrelationToTransportRegistry, fallBackToDefault);
            }

            default: {
                return null;
            }
        }
    }

    private InterceptorChain getRemoteRegisteredTransaction(PHPAgentProtobufs.BTInfoRequest btInfoReq, boolean setCorrelationToTransportRegistry, boolean fallBackToDefault) {
        PHPAgentProtobufs.Correlation c = btInfoReq.getCorrelation();
        try
        {
            // Conversion and lookups that throw IllegalArgumentException end in the catch below
            // and return null. Unresolvable correlation data therefore looks the same as an
            // unknown transaction.
            CorrelationContext cc = ExitCallHelper.convert(c);
            if ( setCorrelationToTransportRegistry) { // use in initial request case
                txMonitor.associateInboundCorrelation(cc.getHeader());
            }

            BusinessTransaction2 bt = null;
            long btIdentifier = btInfoReq.getBtIdentifier().getBtID();

            // look for the transaction in the appropriate correlation registry
            bt = btRegistry.findRegistered(btIdentifier, cc);
            // The fallback lookup by id and correlation runs only when the exact registered lookup
            // fails and fallback is allowed.
            if ( bt == null && fallBackToDefault )
            {
                bt = btRegistry.findRegisteredFallback(btIdentifier, cc);
            }

            
            if (bt == null)
                return null;
            else
                return new InterceptorChain(bt, cc);
        }
        catch (IllegalArgumentException e)
        {  
            return null;
        }

    }

    /**
     * Resolves a correlated transaction that has no registered id. It first looks up an existing
     * unregistered transaction by normalized name and entry-point type. Only when fallback is
     * allowed does it try discovery, passing the incoming backend id. IllegalArgumentException
     * from any step returns null.
     */
    private InterceptorChain getRemoteUnRegisteredTransaction(PHPAgentProtobufs.BTInfoRequest btInfoReq, boolean setCorrelationToTransportRegistry, boolean fallBackToDefault) {
        try
        {
            PHPAgentProtobufs.Correlation c = btInfoReq.getCorrelation();
            
            CorrelationContext cc = ExitCallHelper.convert(c);
            
            if(setCorrelationToTransportRegistry)// use in initial request case
                txMonitor.associateInboundCorrelation(cc.getHeader());

            
            BusinessTransaction2 bt = null;
            PHPAgentProtobufs.UnRegisteredRemoteBT unregBT = btInfoReq.getBtIdentifier().getUnregisteredRemoteBT();
            
            boolean discovered = unregBT.getMatchCriteriaType() == PHPAgentProtobufs.UnRegisteredRemoteBT.MatchCriteriaType.DISCOVERED;
            
            String localName = unregBT.getBtName().toStringUtf8();
            // Names are normalized before every lookup, so agent names that differ only in ways
            // the normalizer removes resolve to the same transaction.
            String internalName = NameNormalizer.normalize(localName);

            TransactionEntryPointType entryPointType = EnumUtil.parseEnum(TransactionEntryPointType.class, unregBT.getEntryPointType());

            bt = btRegistry.findUnregistered(internalName, entryPointType, null);
            
            if (bt == null && !fallBackToDefault )
            {
                return null;
            }
            else if (bt != null )
            {
               return new InterceptorChain(bt, cc);

            }
            else if ( !fallBackToDefault )
            {
                return null;
            }
            
            long incomingBackendId = c.getIncomingBackendId();

            //look for a discovered one
            if (discovered)
            {
                String literal = unregBT.getNamingSchemeType();
                DiscoveryNamingConfig namingConfig = new DiscoveryNamingConfig(literal);
                bt = btRegistry.findDiscovered(internalName, namingConfig, entryPointType, incomingBackendId, cc);
                
                if (bt == null)
                {
                    logger.warn(STRINGS[1] + internalName);
                    return null;
                }
                return new InterceptorChain(bt, cc);
            }
            else
            {
                bt = btRegistry.findDiscovered(internalName, null, entryPointType, incomingBackendId, cc );

                if (bt == null)
                {
                    logger.warn(STRINGS[0] + internalName);
                    return null;
                }
                else
                {
                    return new InterceptorChain(bt, cc);
                }
            }

        }
        catch (IllegalArgumentException e)
        {
            return null;

        }
    }

    private InterceptorChain getRegisteredTransaction(PHPAgentProtobufs.BTInfoRequest btInfoReq) {

        // Registered transactions are found by id alone. A correlation, if present, is not
        // attached to the chain.
        BusinessTransaction2 bt = btRegistry.findRegistered(Long.valueOf(btInfoReq.getBtIdentifier().getBtID()));
        if (bt == null)
        {
            return null;
        }
        else
        {
            return new InterceptorChain(bt);
        }
    }

    /**
     * Resolves a local unregistered transaction. A naming config for the entry-point type is
     * required. When fallback is allowed, the resolver may create or discover the transaction.
     * Otherwise only an existing unregistered definition is accepted.
     */
    private InterceptorChain getTransaction(PHPAgentProtobufs.BTInfoRequest btInfoReq, boolean fallBackToDefault) {
        PHPAgentProtobufs.UnRegisteredBT unRegBT = btInfoReq.getBtIdentifier().getUnregisteredBT();
        PHPAgentProtobufs.BTInfo btInfo = unRegBT.getBtInfo();
        EPType.EntryPointType entryPointType = btInfo.getEntryPointType();
        String localTransactionMP = btInfo.getInternalName().toStringUtf8();
        String internalName = NameNormalizer.normalize(localTransactionMP);
        TransactionEntryPointType tEPT = ExitCallHelper.convert(entryPointType);
        boolean hasCustomMatchPointDefinitionId = unRegBT.hasCustomMatchPointDefinitionId();
        BusinessTransaction2 transaction = null;
        TransactionMatchPointConfig config = getTransactionConfig(tEPT);

        // A missing match-point or discovery config for the entry-point type is logged at fatal
        // level, and the request resolves to nothing.
        if (  config == null || config.getDiscoveryConfig() == null )
         {
             logger.fatal(STRINGS[47] + tEPT);
             return null;
         }
        else
        {
            // A custom match point id suppresses the discovery naming config, so the name is
            // resolved without it.
            DiscoveryNamingConfig namingConfig =  (hasCustomMatchPointDefinitionId) ? null : config.getDiscoveryConfig().getNamingConfig();
            MatchPointResolver resolver = AgentContext.getClock(tEPT).getResolverHolder();

            if ( fallBackToDefault ) {
                transaction = resolver.resolve(internalName, namingConfig, false);
                if (transaction == null )
                {
                    logger.warn(STRINGS[48]+ internalName);
                    return null;
                }
                else if ( transaction.isRegistered())
                {
                   return new InterceptorChain(transaction);
                }   
                else if ( hasCustomMatchPointDefinitionId )
                {
                   MatchCriteria mc = transaction.getMatchCriteria();
                    if ( mc != null && mc.getMatchRule() != null ) {
                        mc.getMatchRule().setId(unRegBT.getCustomMatchPointDefinitionId());
                    }
                }
                
                return new InterceptorChain(transaction);
            }
            else
            {
                transaction = btRegistry.findUnregistered(internalName, tEPT, namingConfig);
                if (transaction == null) {
                    return null;
                } else {
                    return new InterceptorChain(transaction);
                }
            }
        }
    }

    /**
     * Creates a request transaction context for the chain's transaction and registers it as the
     * runtime's current context. Every caller must pass the result to resetCTC in a finally block.
     * The assert, checked only with assertions enabled, requires correlation to be present exactly
     * when the chain has caller entries.
     */
    private TransactionContext2 getCTC(InterceptorChain chain, PHPAgentProtobufs.BTInfoRequest btInfoReq)
    {
        BusinessTransaction2 bt = chain.provider;

        boolean hasCorrelation = btInfoReq.hasCorrelation();
        assert(hasCorrelation == !chain.interceptors.isEmpty());
        TransactionContext2 txContext = new RequestTransaction(bt);
        txContext.setExitCalls(chain.interceptors);
        if (hasCorrelation)
        {
            txContext.setExitCallSequence(btInfoReq.getCorrelation().getExitCallSequence());
        }


        // Only correlated requests capture errors, and only they carry an exit-call sequence
        // number.
        txContext.setCapturesErrors(hasCorrelation);
        AgentContext.getAgentRuntime().registerContext(txContext);

        return txContext;
    }
    
    private void resetCTC(TransactionContext2 txContext)
    {
        // The current context is cleared even when creation failed and the argument is null. Only
        // a real context is returned to the pool.
        AgentContext.getAgentRuntime().clearCurrentContext();
        if (txContext != null)
        {
            AgentContext.getContextPool().release(txContext);
        }
    }
    
    /**
     * Looks up each info point by id in the current config snapshot's transaction cache. It
     * records time, call count and error count, then each custom metric: SUM rollups through
     * recordSum, all others through an aggregator that receives value, calls, minimum and maximum.
     * Ids missing from the cache are skipped. A null cache only logs a warning.
     */
    private void reportInfoPointMetrics(List<PHPAgentProtobufs.InformationPointMetrics> infoPointMetrics)
    {
        boolean singleIteration = DynamicRulesManager_Factory.singleIteration;
        SizedCache cache = ((ConfigSnapshot) SnapshotService.getHolder().get()).getTransactionCache();
        if ( cache != null) {
            MetricsCollector metricsCollector = AgentContext.getInstance().getMetricsCollector();
            for (PHPAgentProtobufs.InformationPointMetrics protoIpm : infoPointMetrics)
            {
                PojoInfoPoint ipMetricsDefinition = (PojoInfoPoint) cache.get((long) protoIpm.getInfoPointID());
                if (ipMetricsDefinition == null && !singleIteration)
                {
                    continue;
                }
                metricsCollector.recordValues(
                        protoIpm.getTimeTaken(),
                        protoIpm.getNumOfCalls(),
                        protoIpm.getNumOfErrors(),
                        ipMetricsDefinition.getKey(), ipMetricsDefinition);
                for (PHPAgentProtobufs.InformationPointMetrics.Custom customProtoMetric : protoIpm.getCustomMetricsList())
                {
                    if(customProtoMetric.getRollup()==Instrumentation.CustomMetricDefinition.Rollup.SUM)
                    {
                        metricsCollector.recordSum(customProtoMetric.getName(),(long)customProtoMetric.getValue(),ipMetricsDefinition.getKey(), ipMetricsDefinition);
                        if ( singleIteration ) {
                            metricsCollector.getOrCreateAggregator(customProtoMetric.getName(),ipMetricsDefinition.getKey(),ipMetricsDefinition)
                                    .record((long)customProtoMetric.getValue(), customProtoMetric.getNumOfCalls(),(long)customProtoMetric.getMinValue(),(long)customProtoMetric.getMaxValue());
                        }
                    }
                    else {
                    metricsCollector.getOrCreateAggregator(customProtoMetric.getName(),ipMetricsDefinition.getKey(),ipMetricsDefinition)
                            .record((long)customProtoMetric.getValue(), customProtoMetric.getNumOfCalls(),(long)customProtoMetric.getMinValue(),(long)customProtoMetric.getMaxValue());
                    }
                 if ( singleIteration ) break;

                }
                if ( singleIteration ) break;
            }
            // With singleIteration false, a non-null cache returns here, so the warning below is
            // logged only when the cache was null.
            if ( !singleIteration ) {
                return;
            }
        }
        logger.warn(STRINGS[26]);
    }
    
    
    
    
    
    private void reportBTErrors(PHPAgentProtobufs.BTErrors errors) {
        // The same ERRORS timer tag is used here and in reportAppException. Exceptions are
        // processed before error entries, the reverse of the order used in processSnapshot.
        ProxyHealthMonitor.startTimer();
        try
        {
            if (errors.hasExceptionInfo()) {
                processExceptionInfo(errors.getExceptionInfo());
            }

            if (errors.hasErrorInfo()) {
                processErrorInfo(errors.getErrorInfo());
            }
        }
        finally
        {
            ProxyHealthMonitor.stopTimer(ProxyHealthDataHolder.METRIC.ERRORS);
        }
    }

    private void reportAppException(PHPAgentProtobufs.ExceptionInfo exceptionInfo) {
        ProxyHealthMonitor.startTimer();
        try
        {
            processExceptionInfo(exceptionInfo);
        }
        finally {
            ProxyHealthMonitor.stopTimer(ProxyHealthDataHolder.METRIC.ERRORS);
        }
    }

    /**
     * Each converted chained exception is reported as its own transaction error, with a null
     * message and that exception's error code.
     */
    private void processExceptionInfo(PHPAgentProtobufs.ExceptionInfo exceptionInfo) {

        boolean singleIteration = DynamicRulesManager_Factory.singleIteration;
        List<ChainedException> chainedExceptions = ExitCallHelper.convert(exceptionInfo);
        for (ChainedException chainedException : chainedExceptions)
        {
            TransactionError errorObject = getPHPErrorObject(chainedException, null, chainedException.getErrorCode());
            AgentContext.getAgentRuntime().getErrorHandler().reportError(errorObject);
         if ( singleIteration ) return;
        }
    }

    private static TransactionError getPHPErrorObject(ChainedException phpError, String message, int errorCode) {
        AgentRuntime runtime = AgentContext.getAgentRuntime();
        // The error code is stored as a decimal string. When the runtime has no error registry,
        // the wrapper is marked active.
        ForwardingErrorContext wrapper = new ForwardingErrorContext(new ErrorLogEntry(phpError, message, String.valueOf(errorCode)));

        if(runtime.getErrorRegistry()==null)
        {
            wrapper.setActive(true);
        }

        return wrapper;
    }

    /**
     * Error entries are handled one at a time in list order by the shared handler.
     */
    private void processErrorInfo(PHPAgentProtobufs.ErrorInfo errorInfo) {

        boolean singleIteration = DynamicRulesManager_Factory.singleIteration;
        for (PHPAgentProtobufs.Error error: errorInfo.getErrorsList())
        {
            loggerErrorMsgHandler.handle(error);
         if ( singleIteration ) return;
        }
    }


    /**
     * Records each backend metric against the transaction. It resolves the backend first; create
     * is true, so unknown unregistered backends are queued into the default cache. It then records
     * through one of four paths chosen by whether a category and a resolved name exist.
     * Foreign-application backends are also recorded in the agent exit-call metrics.
     */
    private static void reportBackendExitCallMetrics(BusinessTransaction2 bt, List<PHPAgentProtobufs.BackendMetric> backendMetricsList)
    {
        boolean  singleIteration = DynamicRulesManager_Factory.singleIteration;
        for (PHPAgentProtobufs.BackendMetric backendMetric : backendMetricsList)
        {
            try {

                final PHPAgentProtobufs.BackendIdentifier backendId = backendMetric.getBackendIdentifier();
                boolean registeredExitCall = (backendId.getType() == PHPAgentProtobufs.BackendIdentifier.Type.REGISTERED);
                ExitCallInfo ecInfo = null;
                if (!registeredExitCall) {
                    ecInfo = ExitCallHelper.convert(backendId.getUnregisteredBackend().getExitCallInfo());
                }

                TransactionExitPointType exitType = ExitCallHelper.convert(backendId);

                // Without an explicit subtype, the exit type's enum name is used as the subtype.
                String subtype = backendId.hasExitPointSubtype() ? backendId.getExitPointSubtype() : exitType.name();

                ResolvedBackend info = resolveBackend(registeredExitCall, backendId, true, ecInfo);
                
                boolean component_foreign_app = (info!=null)?info.foreign:false;

                // An overflow backend that is not registered ends the whole method, so metrics
                // after it in the list are not recorded. A registered one is renamed to the host
                // id of the overflow backend and keeps the foreign flag computed above.
                if (ecInfo!=null&&ecInfo.isOverflowBackend())
                {
                    if (!ecInfo.isOverflowBackendRegistered())
                    {
                        return;
                    }
                    info = new ResolvedBackend(BackendNaming.getHostId(ecInfo.getOverflowBackend()), false, null);
                    if ( singleIteration ) {
                        return;
                    }
                }

                int numOfCalls = backendMetric.getNumOfCalls();

                // A call count of zero or less is logged, and that metric is skipped.
                if (numOfCalls<=0)
                {
                        logger.error(STRINGS[19] + info + STRINGS[16]);
                        if ( !singleIteration ) {
                            continue;
                        }
                }

                assert (numOfCalls > 0) : STRINGS[20];

                PHPExitCallCustomMetricName category =getCategoryMetricName(backendMetric);

                final ExitCallMetrics btMetricsHolder = ((ExitCallMetrics) bt.getMetrics());

                recordMetrics:
                {
                    // With a category and a resolved name, both the component holder and the
                    // transaction holder record it. With a category but no name, only the
                    // info-based recording runs.
                    if (category!=null) {

                        if (info!=null)
                        {
                            componentExitCallMethodDataHolder.recordExitCall(
                                    info.backendName,component_foreign_app, exitType, subtype, backendMetric.getTimeTaken(),backendMetric.getNumOfCalls(), backendMetric.getNumOfErrors(), false, category,
                                    backendMetric.getMinCallTime(), backendMetric.getMaxCallTime());

                            btMetricsHolder.recordExitCall(
                                    info.backendName, component_foreign_app, exitType, subtype, backendMetric.getTimeTaken(), backendMetric.getNumOfCalls(), backendMetric.getNumOfErrors(), false, category,
                                        backendMetric.getMinCallTime(), backendMetric.getMaxCallTime(), bt.getExitCalls());

                            if ( !singleIteration ) {
                                break recordMetrics;
                            }
                        }
                        btMetricsHolder.recordExitCallWithInfo(bt,ecInfo, exitType, subtype, backendMetric.getTimeTaken(),backendMetric.getNumOfCalls(), backendMetric.getNumOfErrors(), false, category,
                                backendMetric.getMinCallTime(), backendMetric.getMaxCallTime(), component_foreign_app);
                        if ( !singleIteration ) {
                            break recordMetrics;
                        }
                    }

                    // An uncategorized metric with a resolved name is also sent to the runtime's
                    // exit-call sink. Its error flag is true when any error occurred; for example,
                    // 2 errors give true. Without a name, only the info-based recording runs.
                    if (info!=null)
                    {
                         btMetricsHolder.recordExitCall(
                                info.backendName, component_foreign_app, exitType, subtype, backendMetric.getTimeTaken(), backendMetric.getNumOfCalls(), backendMetric.getNumOfErrors(), false, category,
                                backendMetric.getMinCallTime(), backendMetric.getMaxCallTime(), bt.getExitCalls());

                         AgentContext.getAgentRuntime().getExitCallSink().recordExitCall(bt.getExitCalls(),exitType, subtype,info.backendName,component_foreign_app,backendMetric.getTimeTaken(),backendMetric.getNumOfErrors()>0,true, numOfCalls, backendMetric.getNumOfErrors(), backendMetric.getMinCallTime(), backendMetric.getMaxCallTime());

                         if ( singleIteration ) {
                            btMetricsHolder.recordExitCallWithInfo(bt,ecInfo, exitType, subtype, backendMetric.getTimeTaken(),backendMetric.getNumOfCalls(), backendMetric.getNumOfErrors(), false, category,
                                    backendMetric.getMinCallTime(), backendMetric.getMaxCallTime(), component_foreign_app);

                         }
                    }
                    else {
                        btMetricsHolder.recordExitCallWithInfo(bt,ecInfo, exitType, subtype, backendMetric.getTimeTaken(),backendMetric.getNumOfCalls(), backendMetric.getNumOfErrors(), false, category,
                                backendMetric.getMinCallTime(), backendMetric.getMaxCallTime(), component_foreign_app);
                    }
                }
                
                // The foreign flag can be true only for a resolved backend, so info is non-null
                // here.
                if(component_foreign_app)
                {
                    String backendName = info.backendName;
                    txMonitor.getAgentExitCallMetrics().recordExitCall(backendName,exitType,subtype,false, backendMetric.getTimeTaken(), backendMetric.getNumOfCalls(), backendMetric.getNumOfErrors(),false,backendMetric.getMinCallTime(),backendMetric.getMaxCallTime());
                }
            }
                
            catch (MetricGenerationException generationError) {
                // A metric generation failure is logged and the loop continues. A definition
                // failure is logged and ends the method.
                logger.error(STRINGS[17]);
            } catch (MetricDefinitionException definitionError) {
                logger.error(STRINGS[18]);
                if ( !singleIteration ) return;
            }
         if ( singleIteration ) return;
        }
    }

    /**
     * A registered backend with component id 0 is named by the host id of its legacy backend id
     * and is never foreign; for example, backend id 17 gives getHostId of "17". A non-zero
     * component id is used directly as the name and is foreign only when that flag is present and
     * true. An unregistered backend is resolved from the default cache, and null means not yet
     * resolved.
     */
    public static ResolvedBackend resolveBackend(boolean registeredExitCall, PHPAgentProtobufs.BackendIdentifier backendId, boolean create, ExitCallInfo ecInfo)
    {
        String backendName;

        if (registeredExitCall)
        {
            PHPAgentProtobufs.RegisteredBackend registedBackendIdentity = backendId.getRegisteredBackend();

            long component_backend_id = registedBackendIdentity.getComponentID();

            // backend not managed under the component id
            if (component_backend_id == 0)
            {
                String legacyBackendId = String.valueOf(registedBackendIdentity.getBackendID());
                backendName = BackendNaming.getHostId(legacyBackendId);
                return new ResolvedBackend(backendName, false, null);
            }
            else
            {
                boolean isForeignApp = registedBackendIdentity.hasComponentIsForeignAppID() && registedBackendIdentity.getComponentIsForeignAppID();
                return new ResolvedBackend(String.valueOf(component_backend_id), isForeignApp, null);
            }
        }
        else
        {
            // Checked only when assertions are enabled. Callers pass exit-call info whenever the
            // backend is unregistered.
            assert (ecInfo != null) : STRINGS[21];

            ExitCallResult result =  AbstractExitCallHandler.getDefaultCache().getResolvedResult(ecInfo);
            if (result !=null)
            {
                backendName = BackendNaming.getHostId(result.getBackendId());
                return new ResolvedBackend(backendName, false, null);
            }
            else
            {
                // A resolved result is named by its backend id's host id and is not foreign. A
                // merely cached result keeps its own name and foreign flag.
                result = AbstractExitCallHandler.getDefaultCache().getCachedResult(ecInfo);
                if (result != null)
                {
                    return new ResolvedBackend(result.getBackendName(), result.isForeign(), null);
                }
                else
                {
                    // With create set, an unseen exit call is added once to the default cache's
                    // keys. It still returns null, so the caller records it through the info-based
                    // path.
                    if (create)
                    {
                        // create an entry
                        if (!AbstractExitCallHandler.getDefaultCache().getDefaultKeys().contains(ecInfo))
                        {
                            AbstractExitCallHandler.getDefaultCache().addToDefaultCache(ecInfo);
                        }
                        return null;
                    }
                    else
                    {
                        return null;
                    }
                }
            }
        }

    }
    
    /**
     * Maps the agent's category to one of READ, WRITE, READ_WRITE or MISC, ignoring case; for
     * example, "read" gives READ. A missing or empty category returns null without logging. An
     * unrecognized value is logged and also returns null, so the caller records the metric without
     * a category.
     */
    private static PHPExitCallCustomMetricName getCategoryMetricName(PHPAgentProtobufs.BackendMetric backendMetric) {

        PHPExitCallCustomMetricName category = null;

        final String metricCategory = backendMetric.getCategory();

        if ( !backendMetric.hasCategory() || StringUtils.isNullOrEmpty(metricCategory) ) {
            return null;
        }
            assert(metricCategory!=null): STRINGS[65];
            if (metricCategory.equalsIgnoreCase(PHPExitCallCustomMetricName.READ.name()))
            {
                category = PHPExitCallCustomMetricName.READ;
            }
            else if (metricCategory.equalsIgnoreCase(PHPExitCallCustomMetricName.WRITE.name()))
            {
                category = PHPExitCallCustomMetricName.WRITE;
            }
            else if (metricCategory.equalsIgnoreCase(PHPExitCallCustomMetricName.READ_WRITE.name()))
            {
                category = PHPExitCallCustomMetricName.READ_WRITE;
            }
            else if (metricCategory.equalsIgnoreCase(PHPExitCallCustomMetricName.MISC.name()))
            {
                category = PHPExitCallCustomMetricName.MISC;
            }
            else
            {
                logger.error(STRINGS[64] + metricCategory);
            }

        return category;
    }


    protected boolean isResponseTimeAndErrorReporter() {
       return true;
    }

}
