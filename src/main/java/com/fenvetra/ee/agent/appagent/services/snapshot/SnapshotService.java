package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.KernelRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelService;
import com.fenvetra.ee.agent.appagent.kernel.spi.StartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.StackFramePool;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotData;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ProcessSnapshot;
import com.fenvetra.ee.controller.api.dto.CallGraphConfiguration;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.AgentConfig;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigHelper;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestSummary;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugSnapshotEvent;
import com.fenvetra.ee.agent.util.CpuTimer;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.ControllerRequest;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.spi.ServiceResult;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 *
 * The SnapshotService is a periodic task that accepts snapshot data and sends
 * it to the controller. It periodically builds http requests
 * needed to deliver the data to the controller. It also keeps track of the
 * memory used by the buffered snapshot data.
 *
 */
public class SnapshotService implements PeriodicTask, KernelService, SnapshotService2 {
    private static final Logger logger;

    private final LoggerAdapter removalContext = new LoggerAdapter(logger);

    private static final int MAX_FAILED_SENDS = 5;
    private static final int MAX_REQUEST_QUEUE_SIZE = 500;
    private static final int MAX_PROCESS_QUEUE_SIZE = 100;
    private static final SnapshotExitCall[] EMPTY_EXIT_CALLS = new SnapshotExitCall[0];

    // Configuration channel the SnapshotService will use (i.e. Nodes)
    private final IConfigurationChannel configChannel;
    private final DebugDumper debugDumper;

    private final Counter requestBufferBytes = new AtomicCounter(0);
    private final PendingSegmentQueue pendingSegments;
    private final BlockingQueue<RequestSegmentData> requestSegmentQueue = new ArrayBlockingQueue<RequestSegmentData>(MAX_REQUEST_QUEUE_SIZE);

    private final Counter processBufferBytes = new AtomicCounter(0);
    private final BlockingQueue<ProcessSnapshotData> processSnapshotQueue = new ArrayBlockingQueue<ProcessSnapshotData>(MAX_PROCESS_QUEUE_SIZE);

    private final AgentConfig controllerClient;
    private final SnapshotPopulator segmentFilter;
    private final TransactionMonitorService2 diagnosticsReporter;
    private volatile boolean enabled = true;
    private final AgentRuntime transactionInfoProvider;

    private int consecutiveFailures = 0;    // Number of failed attempts to send data to the controller

    /**
     * Constructs a SnapshotService with the given parameters.
     */
    public SnapshotService(
            final IConfigurationChannel controllerConfig,
            final DebugDumper debugDumper,
            final AgentConfig controllerClient,
            final SnapshotPopulator segmentFilter,
            final PendingSegmentQueue pendingSegments,
            final AgentRuntime transactionInfoProvider,
            final TransactionMonitorService2 diagnosticsReporter
            ) {
        this.configChannel = controllerConfig;
        this.debugDumper = debugDumper;
        this.controllerClient = controllerClient;
        this.segmentFilter = segmentFilter;
        this.pendingSegments = pendingSegments;
        this.transactionInfoProvider = transactionInfoProvider;
        this.diagnosticsReporter = diagnosticsReporter;
    }

    /**
     * This method constructs a segment and will enqueue it for later sending to the controller if appropriate.
     * it can, depending on whether the request needs deep dive info,
     * delay the enqueueing of a segment(until deep-dive data is also ready)
     *
     * @param graphEntry
     * @return True if the segment was queued, otherwise false
     */
    public boolean submitTransaction(final CallGraphEntry graphEntry) {
        if (logger.isDebugEnabled())
            logger.debug(encodedStrings[16] + graphEntry.getDeepDivePolicy() + encodedStrings[17] + graphEntry.getSnapshotOptions() + encodedStrings[18] + graphEntry.getRequestInfo() + "");

        if (graphEntry.shouldSkipSnapshot()) {
            if (logger.isDebugEnabled())
                logger.debug(encodedStrings[15] + graphEntry);

            return false;
        }

        if (isOverMemoryLimit()) {
            logger.info(encodedStrings[13] + CallStackSession.REQUEST_BUFFER_LIMIT_KB + encodedStrings[11]);
            return false;
        }

        try {
            final RequestSegmentData requestSegmentData = buildSegment(graphEntry, segmentFilter);
            if (requestSegmentData == null)
                return false;

            boolean added = requestSegmentQueue.offer(requestSegmentData);
            if (!added)
                logger.warn(encodedStrings[12]);

            notifyDebugListeners(requestSegmentData, transactionInfoProvider);

            return added;
        } catch (Throwable t) {
            logger.error(encodedStrings[14], t);
            return false;
        }
    }

    public void enqueueSegment(RequestSegmentData segment) {
        if (!requestSegmentQueue.offer(segment))
            logger.warn(encodedStrings[21]);
    }

    public void enqueueProcessSnapshot(ProcessSnapshotData processSnapshotData) {
        try {
            sendCallGraph(processSnapshotData);
            sendAllocationGraph(processSnapshotData);
        } catch (IOException e) {
            logger.error(encodedStrings[23], e);
        }

        if (!processSnapshotQueue.offer(processSnapshotData))
            logger.warn(encodedStrings[22]);
    }


    /* Clears all data to be sent */
    public void clearQueues() {
        requestSegmentQueue.clear();
        processSnapshotQueue.clear();

    }

    /* Reset counters */
    public void resetCounters() {
        requestBufferBytes.set(0);
        processBufferBytes.set(0);
    }

    /**
     * Drains the queued snapshot data and sends it to the controller.
     */
    @Override
    public void run() {
        boolean loggerDebugEnabled = logger.isDebugEnabled();
        try {
            // Return immediately if we haven't been activated or if agent is disabled in the configuration channel
            if (!configChannel.isInitializedAndAgentEnabled()) {
                return;
            }

            // Create a local queue
            final List<RequestSegmentData> reqlocal = new ArrayList<RequestSegmentData>();
            reqlocal.addAll(pendingSegments.drain());
            // dump request segments from the SnapshotService to the local queue
            requestSegmentQueue.drainTo(reqlocal);
            final List<ProcessSnapshotData> proclocal = new ArrayList<ProcessSnapshotData>();
            processSnapshotQueue.drainTo(proclocal);

            if (reqlocal.isEmpty() && proclocal.isEmpty())
                return;

            if (!enabled) {
                if (loggerDebugEnabled)
                    logger.debug(encodedStrings[38]);
                return;
            }
            sendToController(reqlocal, proclocal, controllerClient);

            if (reqlocal.isEmpty())
                return;

            reportExitCalls(reqlocal);

            if (loggerDebugEnabled) {
                logger.debug(encodedStrings[34] + reqlocal.size() + encodedStrings[36] + requestBufferBytes + encodedStrings[32]);
                logger.debug(encodedStrings[37] + proclocal.size() + encodedStrings[35] + processBufferBytes + encodedStrings[33]);
            }
        } catch (final Throwable e) {
            //Protect from unexpected failures
            logger.warn(encodedStrings[39], e);
        }
    }

    /**
     * Sends the given segments to the controller.
     *
     * @param reqlocal   The list of RequestSegmentData to send to the controller
     * @param proclocal  The list of ProcessSnapshotData to send to the controller
     * @param callClient The client used to build the request and read the response
     */
    private void sendToController(final List<RequestSegmentData> reqlocal, final List<ProcessSnapshotData> proclocal, final AgentConfig callClient) {
        try {
            final ServiceResult tResult;

            final LoggerAdapter adapter = new LoggerAdapter(logger);

            // Create the request to send data to the controller.
            final ControllerRequest request = callClient.createRequest(
                    configChannel.getControllerHost(), configChannel.getControllerPort(), configChannel.getMachineID(), adapter);
            request.setNodeId(configChannel.getNodeIDString());
            request.setSegments(reqlocal);
            request.setProcessSnapshots(proclocal);

            logSegments(reqlocal);

            tResult = request.send();

            if (tResult.isError() || tResult.isFatal()) {
                // There was a communication error
                logger.error(encodedStrings[0] + tResult.getMessage());
                return;
            }

            try {
                final ControllerRequest snapshotResponse = callClient.createResponse(tResult, adapter);
                if (snapshotResponse != null) {
                    consecutiveFailures = 0;
                    // The controller processed our snapshots.  Now see if it also sent updated configuration.
                    if (snapshotResponse.requiresConfigUpdate()) {
                        ConfigHelper.applyUpdate(encodedStrings[2], request, snapshotResponse);
                    }

                    if (!snapshotResponse.isSuccessful()) {
                        logger.warn(encodedStrings[5] + snapshotResponse.getResponseMessage());
                    }
                    if (logger.isDebugEnabled())
                        logger.debug(encodedStrings[1] + snapshotResponse.getResponseMessage());

                } else if (consecutiveFailures++ < MAX_FAILED_SENDS) {
                    logger.warn(encodedStrings[4]);
                }
            } catch (final ControllerException e) {
                logger.error(encodedStrings[6] + e);
            }

        } catch (final Exception e) {
            //Protect from unexpected failures
            logger.warn(encodedStrings[3], e);
        }
    }

    private void reportExitCalls(List<RequestSegmentData> reqlocal) {
        boolean hasExitCalls = false;
        final Object[] store = new Object[1 + (reqlocal.size() * 2)];
        int index = 0;
        store[index++] = encodedStrings[9];
        for (RequestSegmentData rsd : reqlocal) {
            store[index++] = rsd.getRequestGUID();
            store[index++] = rsd.getSnapshotExitCalls();
            if (rsd.getSnapshotExitCalls() != null && rsd.getSnapshotExitCalls().length > 0)
                hasExitCalls = true;
        }

        // Hand the collected exit calls to the reporter
        if (hasExitCalls)
            diagnosticsReporter.enqueue(store);

    }


    public boolean offerSegment(RequestSegmentData segment) {
        return requestSegmentQueue.offer(segment);
    }

    public int getRequestBufferBytes() {
        return requestBufferBytes.get();
    }

    public int addRequestBytes(int bytes) {
        return requestBufferBytes.addAndGet(bytes);
    }

    public int addProcessBytes(int bytes) {
        return processBufferBytes.addAndGet(bytes);
    }

    /**
     * Builds the request segment using either the call graph entry or the given filter on the entry.
     * The request segment can be sent immediately to the controller or the segment creation can be delayed if the segment is delayed
     * with a pending query,
     *
     * @param rae     CallGraphEntry for the finished request
     * @param filter The filter used to build the segment
     * @return {@link RequestSegmentData}. Null if the segment is created for a pending snapshot, if there
     *         is no request summary or if there is no business transaction.
     */
    public RequestSegmentData buildSegment(final CallGraphEntry rae, final SnapshotPopulator filter) throws IOException {

        final long btid = rae.getBusinessTransactionId();

        final RequestSummary sum = rae.getRequestSummary();
        if (null == sum) {
            final AgentContext2 ctx = AgentContext2.getInstance();
            if (ctx.isShuttingDown()) {
                logger.debug(encodedStrings[29]);
            } else {
                logger.warn(encodedStrings[28]);
            }
            return null;
        }

        if (btid <= 0) {
            // Transaction taking place now is not associated with a business transaction
            return null;
        }

        final RequestSegmentData rsd = new RequestSegmentData();

        final CpuTimer ctr = sum.getProfile();
        if (null != ctr && ctr.size() > 0) {
            rsd.setServiceEndPointIds(ctr.values());
        }

        rsd.setApplicationComponentNodeId(configChannel.getNodeID());
        rsd.setBusinessTransactionId(btid);

        populateSegment(rsd, rae, configChannel.getSkewHandler());

        assert sum.getProvider().getId() == btid;

        // copy end user experience
        final RequestUserExperience userExperience = sum.getUserExperience();
        rsd.setUserExperience(EnumUtil.merge(userExperience, userExperience));

        //filter the results, perhaps the pre-condition of the filter is not satisfied and it is delayed
        if (filter.populate(rsd, sum, transactionInfoProvider)) {

            // The request has been delayed because it hasn't waited long enough.
            if (logger.isDebugEnabled())
                logger.debug(encodedStrings[30] +
                        rsd.getRequestGUID() + encodedStrings[31]);


            //pass the segment along to the pending segments
            pendingSegments.add(rsd, sum.getName(), rae.getSnapshotOptions());

            //if the segment is pending, don't send it (don't return the rsd)
            return null;
        }

        // Apply the exit calls to the request segment data
        applyExitCalls(rsd, rae.getSnapshotOptions());

        if (logger.isDebugEnabled())
            debugDumper.dump(rsd, true);

        // The request segment can be sent immediately to the controller
        return rsd;
    }

    /**
     * Copies the data of the finished request from the given entry into the given RequestSegmentData.
     *
     * @param rsd
     * @param rae
     */
    private void populateSegment(final RequestSegmentData rsd, final CallGraphEntry rae, SkewHandler skewHandler) throws IOException {
        rsd.setTimeTakenInMilliSecs(rae.getTimeTakenInMillis());
        rsd.setSnapshotExitSequence(rae.getSnapshotExitSequence());

        if (rae.getLogMessageCount() > 0) {
            rsd.setLogMessages(rae.getLogMessages());
        }
        rsd.setServerStartTime(skewHandler.adjustTime(rae.getServerStartTime()));
        List<CallerChainEntry> callChain = rae.getCallChain();
        applyCallChain(rsd, callChain.isEmpty() ? rae.getUpstreamCallChain() : callChain);

        applyCallGraph(rsd, rae);

        if (rae.isExitCallsDataTruncated() && !rsd.isExitCallsDataTruncated()) {
            rsd.setExitCallsDataTruncated(true);
            rsd.setExitCallsDataTruncationMessage(encodedStrings[10]);
        }

        // Set the Transaction Properties
        rsd.setTransactionProperties(NameValuePair.convertMap(rae.getTransactionProperties()));

        // Set various end to end values
        rsd.setEndToEndLatency(rae.getEndToEndLatency());
        rsd.setEndToEndUserExperience(rae.getEndToEndUserExperience());

    }

    private SnapshotExitCall[] filterValidExitCalls(SnapshotExitCall[] sec) {
        List<SnapshotExitCall> list = new ArrayList<SnapshotExitCall>(sec.length);
        for (int i = 0; i < sec.length; i++) {
            if (sec[i].isValid()) {
                list.add(sec[i]);
            } else {
                if (sec[i].getCallElement() != null)
                    sec[i].getCallElement().removeExitCall(sec[i], removalContext);
            }
        }
        return list.toArray(new SnapshotExitCall[list.size()]);
    }


    /**
     * If there is a call chain in callChainList then add it to the given RequestSegment data,
     * otherwise mark the segment as first in chain.
     */
    private void applyCallChain(RequestSegmentData rsd,
                                List<CallerChainEntry> callChainList) {
        if (callChainList.isEmpty()) {
            rsd.setFirstInChain(true);
            return;
        }
        rsd.setCallChain(ExitPointRules.buildCallChain(callChainList));
    }

    /**
     * Pulls the call graph info from the given entry, sets the info
     * to the given rsd and accounts its size in the request buffer.
     */
    private void applyCallGraph(final RequestSegmentData rsd, final CallGraphEntry rae) throws IOException {
        CallGraph callgraphForSend = rae.getCallGraph();
        if (null != callgraphForSend) {
            final TransactionSnapshotData tsd = new TransactionSnapshotData();
            tsd.setCallGraph(callgraphForSend);

            // set the total wait and block time
            if (callgraphForSend.getRoot() != null) {
                rsd.setTotalWaitTime(callgraphForSend.getRoot().getWaitTime());
                rsd.setTotalBlockTime(callgraphForSend.getRoot().getBlockTime());
            }

            rsd.setSnapshotData(tsd);
            rsd.setHasDeepDiveData(true);
            rsd.setDeepDivePolicy(rae.getDeepDivePolicy());
            rsd.setDelayedDeepDive(rae.getDelayedDeepDive());
            rsd.setDelayedDeepDiveOffSet(rae.getDelayedDeepDiveOffset());
            addRequestBytes(SnapshotRecordFactory.estimateSegmentSize(rsd));
            if (isOverMemoryLimit())
                logger.info(encodedStrings[7] + CallStackSession.REQUEST_BUFFER_LIMIT_KB + encodedStrings[8]);

            rsd.setDiagnosticSessionGUID(rae.getDiagnosticSessionGuid());
        }

        // let the kernel process the finished segment
        KernelRegistry.getInstance().processSegment(rsd, rae);
    }

    private void sendCallGraph(ProcessSnapshotData processSnapshotData) throws IOException {
        final CallGraph callGraph = processSnapshotData.getSnapshotData().getCallGraph();
        if (null != callGraph) {
            addProcessBytes(SnapshotRecordFactory.estimateCallGraphSize(processSnapshotData));

            if (isOverMemoryLimit())
                logger.info(encodedStrings[27] + CallStackSession.PROCESS_BUFFER_LIMIT_KB + encodedStrings[26]);
        }
    }

    private void sendAllocationGraph(ProcessSnapshotData processSnapshotData) throws IOException {
        if (null != processSnapshotData.getAllocationData().getAllocationGraph()) {
            addProcessBytes(SnapshotRecordFactory.estimateAllocationGraphSize(processSnapshotData));

            if (isOverMemoryLimit())
                logger.info(encodedStrings[20] + CallStackSession.PROCESS_BUFFER_LIMIT_KB + encodedStrings[19]);
        }
    }

    /**
     * Retrieves the SnapshotExitCall objects from the given options and puts the valid ones in the given rsd.
     *
     * @param rsd
     * @param settings
     */
    private void applyExitCalls(final RequestSegmentData rsd, final SnapshotOptions settings) {
        final SnapshotExitCall[] exitCalls = settings.getExitCalls();

        // Set empty data if the list was null
        rsd.setSnapshotExitCalls(exitCalls == null ? EMPTY_EXIT_CALLS : filterValidExitCalls(exitCalls));
        rsd.setExitCallsDataTruncated(settings.isTruncated());
        rsd.setExitCallsDataTruncationMessage(settings.getDescription());
    }

    public boolean isOverMemoryLimit() {
        return requestBufferBytes.get() > (CallStackSession.REQUEST_BUFFER_LIMIT_KB * 1024);
    }

    /**
     * Sets the state of this SnapshotService to enabled or disabled.
     */
    public void setEnabled(final boolean b) {
        enabled = b;
    }

    private void logSegments(List<RequestSegmentData> segments) {
        if (logger.isDebugEnabled()) {
            for (RequestSegmentData rsd : segments) {
                logger.debug(rsd.toString());
            }
        }
    }

    public static void mergeLogMessages(RequestSegmentData segment, String launchIndicator) {
        if (StringUtils.isEmpty(segment.getSummary())) {
            segment.setSummary(launchIndicator);
        }

        NameValuePair[] logMessages = segment.getLogMessages();
        if (logMessages == null) {
            return;
        }

        StringBuilder tempBuffer = new StringBuilder(256);
        for (NameValuePair logline : logMessages) {
            // limit the total number of characters collected from the log messages
            tempBuffer.append(logline.getValue());
            if (tempBuffer.length() > 256) {
                tempBuffer.append(encodedStrings[25]);
                break;
            }
        }

        StringBuilder summary = new StringBuilder(300);
        String localSum = segment.getSummary();
        if (localSum != null) {
            localSum = localSum.trim();
        }
        String localTemp = tempBuffer.toString().trim();
        summary.append(localSum);
        if (!StringUtils.isEmpty(localSum) && localTemp.length() > 0) {
            // if localSum is empty, we don't want to send an extra separator on the wire
            summary.append(encodedStrings[24]);
        }
        summary.append(tempBuffer.toString());
        segment.setSummary(summary.toString());
    }

    /**
     * Notify any snapshot listeners that we have a snapshot, and include the flow-map based on its first in chain state.
     *
     * @param rsd
     */
    public void notifyDebugListeners(RequestSegmentData rsd, AgentRuntime transactionInfoProvider) {

        if (AgentDebugEventSender.hasSnapshotListeners) {

            try {
                BusinessTransaction2 btInfo = transactionInfoProvider.getBusinessTransaction(Long.valueOf(rsd.getBusinessTransactionId()));
                BusinessTransaction btData = new BusinessTransaction();
                btData.setId(rsd.getBusinessTransactionId());

                AgentDebugEventSender.getInstance().onEvent(new AgentDebugSnapshotEvent(encodedStrings[42], rsd, rsd.isFirstInChain() ? encodedStrings[40] : encodedStrings[41], rsd.getRequestGUID(), rsd.getDiagnosticSessionGUID(), btInfo != null ? btInfo.toBusinessTransaction() : btData, rsd.getDeepDivePolicy()));
            } catch (Throwable e) {
                logger.error(e.toString(), e);
            }
        }
    }


    public PeriodicTask asDelegate() {
        return new SnapshotServiceDelegate(this);
    }


    /**
     * Strings used by this class, decoded once at class initialization.
     */
    private static final String[] encodedStrings;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        encodedStrings = decoded;
        logger = Logger.getLogger(decode(""));
    }

    /**
     * Reverses the XOR encoding applied to the strings of this class.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }


    /** The call graph entry of the transaction running on the current thread, or null if there is none. */
    public CallGraphEntry getCurrentEntry() {
        TransactionContext2 context = transactionInfoProvider != null ? transactionInfoProvider.getCurrentTransaction() : null;
        return context != null ? context.getCallGraphEntry() : null;
    }

    // ---- the snapshot service as a kernel service, as SnapshotService2, and for the requests of the
    // ---- transaction monitor

    /** The depth at which the frames of a request's stack are kept when no pool is handed in. */
    static final int DEFAULT_FRAME_DEPTH = SnapshotLimits.MAX_DEPTH;

    private final StackFramePool defaultFramePool = new StackFramePool(DEFAULT_FRAME_DEPTH);
    private final Set<RequestContext> registeredRequests =
            java.util.Collections.newSetFromMap(new ConcurrentHashMap<RequestContext, Boolean>());
    private volatile KernelHost kernelHost;
    private volatile SnapshotManager snapshotManager;
    private volatile CallGraphBuilder callGraphBuilder;
    private volatile CallGraphConfiguration callGraphConfiguration = CallGraphConfiguration.getJavaAgentDefaultValue();

    private volatile java.lang.instrument.Instrumentation instrumentation;
    private volatile ExitCallTypeRegistry callRegistry;

    /**
     * Joins the service to the snapshot manager that made it, to that manager's call graph builder and to the
     * JVM's instrumentation.
     */
    void attach(SnapshotManager manager, CallGraphBuilder builder, java.lang.instrument.Instrumentation instrumentation) {
        this.snapshotManager = manager;
        this.callGraphBuilder = builder;
        this.instrumentation = instrumentation;
    }

    /**
     * Where the transaction monitors register the classes that are calls of a type (servlets, EJBs, ...), so that
     * call graphs mark them; made on first use on the interceptor registry of the agent's bytecode engine.
     */
    public ExitCallTypeRegistry getCallRegistry() {
        ExitCallTypeRegistry registry = this.callRegistry;
        if (registry == null) {
            synchronized (this) {
                registry = this.callRegistry;
                if (registry == null) {
                    com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine engine =
                            transactionInfoProvider == null ? null : transactionInfoProvider.getBciEngine();
                    registry = new ExitCallTypeRegistry(engine == null ? null : engine.getInterceptorRegistry(),
                            instrumentation);
                    this.callRegistry = registry;
                }
            }
        }
        return registry;
    }

    /** The call graph settings the node has been given (raw SQL, minimum durations). */
    public void setCallGraphConfiguration(CallGraphConfiguration configuration) {
        if (configuration != null) {
            this.callGraphConfiguration = configuration;
        }
    }

    @Override
    public void setServiceContext(KernelHost kernelHost) {
        this.kernelHost = kernelHost;
    }

    @Override
    public void configure(ConfigData config) throws ConfigurationException {
        // the service takes its settings from the configuration channel and the call graph configuration
    }

    @Override
    public void start() throws StartException {
        setEnabled(true);
    }

    @Override
    public void allServicesStarted() {
    }

    /** Stops sending: what is buffered is dropped and the byte counts start again. */
    @Override
    public void hotDisable() {
        setEnabled(false);
        clearQueues();
        resetCounters();
    }

    @Override
    public void hotEnable() {
        setEnabled(true);
    }

    @Override
    public CallGraphBuilder getCallGraphBuilder() {
        return callGraphBuilder;
    }

    /** The hotspot side of the service: the call graph builder, which holds the hotspot rule set. */
    public CallGraphBuilder getHotspotService() {
        return callGraphBuilder;
    }

    @Override
    public boolean isRawSqlShown() {
        return callGraphConfiguration.isRawSQL();
    }

    @Override
    public int getJdbcCallMinDuration() {
        return callGraphConfiguration.getMinDurationForJDBCCallsInMilliSeconds();
    }

    /** Result set iterations are JDBC calls: they take the JDBC calls' minimum duration. */
    @Override
    public int getJdbcResultSetMinDuration() {
        return callGraphConfiguration.getMinDurationForJDBCCallsInMilliSeconds();
    }

    /** Custom activity hand-offs take the one minimum duration the call graph configuration carries. */
    @Override
    public int getCustomActivityMinDuration() {
        return callGraphConfiguration.getMinDurationForJDBCCallsInMilliSeconds();
    }

    /** Short hand-offs are left out of the samples whenever a minimum duration is set. */
    @Override
    public boolean shouldOptimizeCustomActivity() {
        return getCustomActivityMinDuration() > 0;
    }

    @Override
    public void requestSnapshot(TransactionContext2 context, ConfigSource callback, IConfigurationChannel channel,
            Thread thread, String reason, int elapsedMillis, boolean sampleCallStack, long startTime, int flaggedMillis) {
        SnapshotManager manager = this.snapshotManager;
        if (manager == null || !enabled) {
            return;
        }
        manager.sendSnapshotData(context, callback, channel, thread, reason, elapsedMillis, sampleCallStack, startTime,
                flaggedMillis);
    }

    /** A diagnostic session runs for a business transaction when a snapshot policy applies to it. */
    @Override
    public boolean isDiagSessionActiveForBT(long btId) {
        SnapshotManager manager = this.snapshotManager;
        return manager != null && manager.hasSnapshotFor(btId);
    }

    /** Whether a snapshot is to be taken of the request: one was asked for, or one is open and uncommitted. */
    public boolean isSnapshotRequired(RequestContext request) {
        if (!enabled || request == null) {
            return false;
        }
        Snapshot snapshot = request.getSnapshot();
        return request.isSnapshotPending() || (snapshot != null && !snapshot.isCommitted() && !snapshot.isReleased());
    }

    /** Gives the request a snapshot (if it has none) and keeps it among the requests being snapshotted. */
    public void registerSnapshot(RequestContext request) {
        if (request == null) {
            return;
        }
        snapshotOf(request);
        registeredRequests.add(request);
    }

    public void unregisterSnapshot(RequestContext request) {
        if (request != null) {
            registeredRequests.remove(request);
        }
    }

    public int getRegisteredCount() {
        return registeredRequests.size();
    }

    /** The request's snapshot as a handle, or null when the request has none. */
    public SnapshotHandle getHandle(RequestContext request) {
        return request != null ? request.getSnapshot() : null;
    }

    public void setSlowThreshold(RequestContext request, long slowThresholdMillis) {
        if (request != null) {
            snapshotOf(request).setSlowThreshold(slowThresholdMillis);
        }
    }

    /** Takes the request's stack frames (through the given pool) into its snapshot; the ask is met. */
    public void addCallGraph(RequestContext request, StackFramePool pool) {
        if (request == null) {
            return;
        }
        snapshotOf(request).captureFrames(request.getStackTrace(), pool != null ? pool : defaultFramePool);
        request.setSnapshotPending(false);
    }

    /** As {@link #addCallGraph}, with the process snapshot gathered for the request. */
    public void addProcessSnapshot(RequestContext request, ProcessSnapshot processSnapshot, StackFramePool pool) {
        if (request == null) {
            return;
        }
        snapshotOf(request).setProcessSnapshot(processSnapshot);
        addCallGraph(request, pool);
    }

    public void addHotspotData(RequestContext request, HotspotData data) {
        if (request != null && data != null) {
            snapshotOf(request).addHotspotData(data);
        }
    }

    /** Commits the request's snapshot (its processors run) and lets the request go from the registered ones. */
    public void commitSnapshot(RequestContext request) {
        if (request == null || request.getSnapshot() == null) {
            return;
        }
        request.getSnapshot().commit();
        registeredRequests.remove(request);
    }

    /** Process snapshot data the controller sent back is queued to be sent like any other. */
    public void processSnapshotData(ProcessSnapshotData data) {
        if (data != null) {
            enqueueProcessSnapshot(data);
        }
    }

    /**
     * Starts a new sampling period: requests whose snapshots were let go (released) leave the registered
     * ones, and the buffered byte counts start again.
     */
    public void refresh() {
        for (RequestContext request : registeredRequests) {
            Snapshot snapshot = request.getSnapshot();
            if (snapshot == null || snapshot.isReleased()) {
                registeredRequests.remove(request);
            }
        }
        resetCounters();
    }

    private static Snapshot snapshotOf(RequestContext request) {
        synchronized (request) {
            Snapshot snapshot = request.getSnapshot();
            if (snapshot == null) {
                snapshot = new Snapshot();
                request.setSnapshot(snapshot);
            }
            return snapshot;
        }
    }

    /** The snapshot manager the service is joined to (see attach), or null before it is. */
    public SnapshotManager getSnapshotManager() {
        return snapshotManager;
    }
}
