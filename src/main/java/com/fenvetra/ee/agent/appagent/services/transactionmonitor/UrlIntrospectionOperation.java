/*
 * Runs a transient URL introspection operation: a control message starts or stops a session, and
 * while a session is active, servlet HTTP requests are sampled into events for the controller.
 * handleOperation installs the session as the active one. onServletEntry and discoverMatchPoint
 * then feed matching requests to recordUrlIntrospection. That method updates per-entry-point
 * statistics and queues one detailed event per request until the sample limit is reached.
 * drainEvents empties that queue and, when statistics changed since the last drain, appends one
 * summary event. The active session holds all shared state: the event queue, stats cache,
 * summary-pending flag and recorded-sample count.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext4;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionMonitorService;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.agent.commonservices.TransientOperationBase;
import com.fenvetra.ee.agent.commonservices.TransientSession;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.LiveModeBTSummaryResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.LiveModeBtSummaryInfo;
import com.fenvetra.ee.controller.api.dto.transientoperations.NameAndValuePair;
import com.fenvetra.ee.controller.api.dto.transientoperations.ServletIntrospectionOperationConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTURLDataItem;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientOperationURLIntrospectionDataItem;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class UrlIntrospectionOperation extends TransientOperationBase {
    private static final Logger log;
    /**
     * Six entries are filled here. Indices 0, 1, 3 and 5 are debug messages, while 2 and 4 are the
     * operation types that start and stop a session.
     */
    private static final String[] strings;

    static {
        String[] decoded = new String[6];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        decoded[4] = decode("");
        decoded[5] = decode("");
        strings = decoded;
        // The logger name is decoded separately from the table, and must be set here because the
        // constructor passes this logger to the base class.
        log = Logger.getLogger(decode(""));
    }

    // Reverses the XOR encoding applied to the string constants of this class
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters by index. For example, the character at index
            // 7 uses case 7 % 5 = 2, so it is XORed with 115; applying the same XOR again restores
            // it.
            switch (i % 5) {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 118;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning lets equal decoded constants share one instance.
        return new String(chars).intern();
    }

    public UrlIntrospectionOperation(CommonService commonService) {
        // Registers this handler under the URL introspection operation constant, using this
        // class's logger.
        super(TransientOperationConstants.OPERATIONS.OPERATION_URL_INTROSPECTION, commonService, log);
    }

    @Override
    public void handleOperation(TransientOperationData transientOperationData, OperationListener operationListener) {
        // Only the first parameter is read, and it is cast directly, so a parameter of another
        // type throws ClassCastException.
        ITransientOperationParameters[] parameters = transientOperationData.getNvpList();
        if (null != parameters && parameters.length > 0) {
            ServletIntrospectionOperationConfig operationConfig = (ServletIntrospectionOperationConfig) parameters[0];
            // A start request builds a new session that replaces any active one, then returns so
            // the stop check below is skipped; any type other than start or stop is ignored.
            if (operationConfig.getOperationType().equals(strings[2])) {
                createSession(getSessionConfig().getSessionType(), operationConfig.getCustomMatchPointDefinition(), operationConfig.getTransientSessionId(), operationConfig.getParentTransientSessionId(), transientOperationData, operationListener);
                if (debugEnabled) {
                    log.debug(strings[3]);
                }
                return;
            }
            if (operationConfig.getOperationType().equals(strings[4])) {
                endSession();
            }
        }
    }

    @Override
    public synchronized void endSession() {
        if (getActiveSession() == null) {
            return;
        }
        clearActiveSession();
        if (debugEnabled) {
            log.debug(strings[5]);
        }
    }

    @Override
    public List<TransientEventData> drainEvents() {

        // The session is read once, so the queue and summary below come from the same session even
        // if another thread replaces it meanwhile.
        UrlIntrospectionSession session = (UrlIntrospectionSession) getActiveSession();

        if (session == null) {
            return emptyEvents;
        }

        List<TransientEventData> events = new ArrayList<TransientEventData>();
        ConcurrentLinkedQueue<TransientEventData> queue = session.getEventQueue();
        // Events offered by request threads during this loop are picked up either now or on the
        // next drain.
        while (!queue.isEmpty()) {
            events.add(queue.poll());
        }

        if (session.isSummaryPending()) {
            // The flag is cleared before the summary is built, so a request recorded during the
            // build sets it again and triggers another summary on the next drain.
            session.setSummaryPending(false);
            TransientEventData summaryEvent = buildSummaryEvent(session);
            if(null != summaryEvent) {
                events.add(summaryEvent);
            }
        }

        return events;
    }

    @Override
    public void onServletEntry(Object... args) {
        // Arguments are positional: entry point type, request context, then the resolved entry
        // point name.
        TransactionEntryPointType entryPointType = (TransactionEntryPointType) args[0];
        Switchable httpRequestContext = (Switchable) args[1];
        String entryPointName = (String) args[2];

        // Entry is an http request & entry is of type servlet
        if (!(httpRequestContext instanceof HttpRequestContext) || entryPointType != TransactionEntryPointType.SERVLET) {
            return;
        }

        UrlIntrospectionSession session = (UrlIntrospectionSession) getActiveSession();
        if (session == null) {
            return;
        }

        // Requests in a suppressed transaction are not sampled.
        if (((TransactionMonitorService) AgentContext.getTransactionMonitor()).getTransactionContext().isSuppressed()) {
            return;
        }

        if (log.isDebugEnabled()) {
            log.debug(strings[0] + entryPointName);
        }

        // A null name skips recording, and the boolean result of recordUrlIntrospection is not
        // used on this path.
        if (null != entryPointName) {
            recordUrlIntrospection(session, entryPointName, entryPointType, httpRequestContext);
        }
    }


    @Override
    public boolean discoverMatchPoint(Object... args) {
        // Only arguments 2 to 5 are used here: the entry type, the request context, the resolver
        // and the discovery attempt number.
        TransactionEntryPointType entryPointType = (TransactionEntryPointType) args[2];
        Switchable httpRequestContext = (Switchable) args[3];
        MatchPointResolver matchPointResolver = (MatchPointResolver) args[4];
        int matchPointDiscoveryAttempt = (Integer) args[5];

        // Check if the entry match point is a match against the custom match point criteria
        if (!(httpRequestContext instanceof HttpRequestContext) || entryPointType != TransactionEntryPointType.SERVLET) {
            return false;
        }

        // The request is flagged as introspection-matched before the session checks below, so the
        // flag is set even when no session is active.
        if (httpRequestContext instanceof HttpRequestContext) {
            ((HttpRequestContext) httpRequestContext).setIntrospectionMatched(true);
        }

        UrlIntrospectionSession session = (UrlIntrospectionSession) getActiveSession();
        if (session == null) {
            return false;
        }

        if (((TransactionMonitorService) AgentContext.getTransactionMonitor()).getTransactionContext().isSuppressed()) {
            return false;
        }
        CustomMatchPointDefinition custom = session.getCustomMatchPointDefinition();
        if (custom == null) {
            return false;
        }
        // Wraps the session's single custom definition in a fresh match-point config, so the
        // resolver names the request using only that definition.
        MatchPointDiscoveryConfig mpConfig = new MatchPointDiscoveryConfig();
        TransactionMatchPointConfig tmpConfig = new TransactionMatchPointConfig();
        tmpConfig.setDiscoveryConfig(mpConfig);
        tmpConfig.addCustomMatchPointDefinition(custom);
        MatchPointConfigAdapter mpConfigAdapater = new MatchPointConfigAdapter(tmpConfig);
        String entryPointName = matchPointResolver.resolveEntryPointName(httpRequestContext, matchPointDiscoveryAttempt, mpConfigAdapater, true);
        if (log.isDebugEnabled()) {
            log.debug(strings[1] + entryPointName);
        }

        // True means the request was counted, including when the sample limit has already been
        // reached; false means no name was resolved or recording bailed out early.
        boolean result = false;
        if (null != entryPointName) {
            result = recordUrlIntrospection(session, entryPointName, entryPointType, httpRequestContext);
        }
        return result;
    }

    /**
     * Marks the current transaction as introspected and updates the summary statistics for every
     * matched request. A detailed event with URL, parameters, cookies and headers is queued only
     * while the sample limit allows.
     */
    private static boolean recordUrlIntrospection(UrlIntrospectionSession session, String entryPointName, TransactionEntryPointType entryPointType, Switchable httpRequestContext) {

        AgentContext4 agentContext = AgentKernel.getInstrumentationEngine();
        // Without the instrumentation engine there is no sample limit to check, so nothing is
        // recorded and the transaction is left unmarked.
        if (agentContext == null) {
            return false;
        }

        if (session.getOperationData() == null) {
            return false;
        }

        TransactionContext transactionContext = ((TransactionMonitorService) AgentContext.getTransactionMonitor()).getTransactionContext();
        // The transaction is tagged before the sample-limit check, so requests past the limit are
        // still named by the introspected entry point.
        transactionContext.setUrlIntrospected(true);
        transactionContext.setEntryPointName(entryPointName);

        HttpRequestContext httpRequest = (HttpRequestContext) httpRequestContext;

        // Collect aggregate stats
        recordBtSummary(session, entryPointName, entryPointType.name());

        // The count is checked before it is incremented. With a limit of 10, counts 0 through 10
        // all pass, so up to 11 detailed samples are queued per session.
        if (session.getRecordedCount() > agentContext.getMaxIntrospectionSamples()) {
            return true;
        }

        session.incrementRecordedCount();

        // One timestamp is taken per sample and stored on the URL item.
        long currentTime = Clock.currentTimeMillis();

        TransientBTURLDataItem urlDataItem = new TransientBTURLDataItem();
        urlDataItem.setNodeId(AgentContext.getNodeId());
        urlDataItem.setUrl(httpRequest.getUrl());
        urlDataItem.setTimestamp(currentTime);

        Map<String, String> params = new HashMap<String, String>();
        HttpParamsCollector.collectParameters((Map) params, (Map) null, httpRequest, log);
        NameAndValuePair[] paramsArray = toNameValuePairs(params);

        Map<String, String> cookies = new HashMap<String, String>();
        HttpParamsCollector.collectCookies(cookies, httpRequest, log);
        NameAndValuePair[] cookiesArray = toNameValuePairs(cookies);

        Map<String, String> headers = new HashMap<String, String>();
        HttpParamsCollector.collectHeaders(headers, httpRequest, "", log);
        NameAndValuePair[] headersArray = toNameValuePairs(headers);

        // Event data is an array, so the single sample is wrapped in a one-element array.
        TransientOperationURLIntrospectionDataItem[] urlDataArray = new TransientOperationURLIntrospectionDataItem[1];
        TransientOperationURLIntrospectionDataItem introspectionDataItem = new TransientOperationURLIntrospectionDataItem();
        urlDataArray[0] = introspectionDataItem;
        // A random UUID gives each sample its own identifier, even when two samples have the same
        // URL and timestamp.
        introspectionDataItem.setUniqueIdentifier(UUID.randomUUID().toString());
        introspectionDataItem.setUrlDataItem(urlDataItem);
        introspectionDataItem.setHeadersNameValuePairs(headersArray);
        introspectionDataItem.setCookiesNameValuePairs(cookiesArray);
        introspectionDataItem.setParametersNameValuePairs(paramsArray);

        // The event takes its session type, session id and operation id from the start message
        // that created the session.
        TransientEventData event = createEventData(session.getOperationData().getSessionType(), session.getOperationData().getSessionId(), session.getOperationData().getOpId());
        event.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_URL_INTROSPECTION.name());
        event.setNodeId(AgentContext.getNodeId());
        event.setTransientBTSessionId(((TransientSession) session).getSessionId());
        event.setTransientBTSessionOperationId(session.getOperationData().getOpId());
        event.setData(urlDataArray);

        ConcurrentLinkedQueue<TransientEventData> urlIntrospectionResults =
                session.getEventQueue();

        urlIntrospectionResults.offer(event);
        return true;
    }

    private static NameAndValuePair[] toNameValuePairs(Map<String, String> params) {
        // Never returns null: a null or empty map gives a zero-length array. Pair order follows
        // HashMap iteration, which is unspecified.
        if (params == null || params.size() == 0) {
            return new NameAndValuePair[0];
        }

        NameAndValuePair[] paramsArray = new NameAndValuePair[params.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            paramsArray[i++] = new NameAndValuePair(entry.getKey(), entry.getValue());
        }
        return paramsArray;
    }

    private static void recordBtSummary(UrlIntrospectionSession session, String entryPointName, String entryPointType) {
        TransactionContext transactionContext = ((TransactionMonitorService) AgentContext.getTransactionMonitor()).getTransactionContext();

        // The two sources are exclusive. A session with a parent id ignores the BT context and
        // checks only for an outer BT, while a session without one reads the BT context and treats
        // hasOuterBt as false.
        TransactionContext2 context2 = session.getParentSessionId() != null ? null : transactionContext.getBusinessTransactionContext();
        boolean hasOuterBt = session.getParentSessionId() == null ? false :  transactionContext.hasOuterBt();

        String outerBTDomain = "";
        long outerBTValue = 0L;
        String outerBTSubType = "";
        boolean isCluster = false;
        BtKey outerBtKey = null;

        if (context2 != null || hasOuterBt) {

            outerBTDomain = hasOuterBt ? transactionContext.getOuterBtDomain() : "";

            // Get the type that we have in the bt context
            if (context2 != null) {
                BusinessTransaction2 businessTransaction1 = context2.getBusinessTransaction();
                // An id of 0 counts as no business transaction. The key then stays null, and the
                // request counts only toward the plain total.
                if (businessTransaction1 != null && 0 != businessTransaction1.getId()) {
                    outerBTValue = businessTransaction1.getId();
                    outerBTSubType = businessTransaction1.getEntryPointType() != null ? businessTransaction1.getEntryPointType().name() : "";
                    List analyticEntities = context2.getAnalyticEntities();
                    // Clustered only when the context says so and analytic entities exist.
                    isCluster = context2.isClustered() && analyticEntities != null ? true : false;

                    outerBtKey = new BtKey(outerBTValue, outerBTSubType, isCluster, hasOuterBt, outerBTDomain);
                }

            } else if (hasOuterBt) {

                // For a child session inside an outer BT, the key carries only the outer domain,
                // with value 0, empty subtype and cluster false.
                outerBtKey = new BtKey(outerBTValue, outerBTSubType, isCluster, hasOuterBt, outerBTDomain);
            }
        }

        // Associated summary stat
        BoundedCache collector = session.getStatsCache();
        BtSummaryKey btSummaryKey = new BtSummaryKey(entryPointName, entryPointType);
        // get followed by putIfAbsent makes concurrent first sightings of the same name and type
        // share one stats object; the losing thread's new object is discarded.
        BusinessTransactionStats summaryStat = (BusinessTransactionStats) collector.get(btSummaryKey);
        if (null == summaryStat) {
            BusinessTransactionStats sumStat = new BusinessTransactionStats(entryPointName, entryPointType, 0);
            BusinessTransactionStats existSumStat = (BusinessTransactionStats) collector.putIfAbsent(btSummaryKey, sumStat);
            summaryStat = null == existSumStat ? sumStat : existSumStat;
        }

        // A request with an outer BT is recorded against that key instead of the plain total.
        if (outerBtKey != null) {
            summaryStat.recordOuterBt(outerBtKey);
        } else {
            summaryStat.incrementCount(); //for total
        }

        // Tells the next drainEvents call to emit a fresh summary.
        session.setSummaryPending(true);
    }

    private static TransientEventData buildSummaryEvent(UrlIntrospectionSession activeSession) {

        // The summary is cumulative: it covers every entry in the stats cache, not only requests
        // since the last drain.
        LiveModeBTSummaryResult liveModeBTSummy = buildSummaryResult(activeSession);

        TransientEventData eventData = createEventData(activeSession.getOperationData().getSessionType(), activeSession.getOperationData().getSessionId(), activeSession.getOperationData().getOpId());
        // Tagged as the live-mode BT overview operation, unlike the per-request samples, so the
        // two event kinds can be told apart.
        eventData.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_LIVEMODE_BT_OVERVIEW.name());
        eventData.setNodeId(AgentContext.getNodeId());
        eventData.setTransientBTSessionId(((TransientSession) activeSession).getSessionId());
        eventData.setTransientBTSessionOperationId(activeSession.getOperationData().getOpId());
        eventData.setData(new ITransientOperationResult[]{liveModeBTSummy});
        return eventData;
    }

    private static LiveModeBTSummaryResult buildSummaryResult(UrlIntrospectionSession activeSession) {
        LiveModeBTSummaryResult livemodeBTSummaryResult = new LiveModeBTSummaryResult();
        BoundedCache collector = activeSession.getStatsCache();
        // A missing or empty cache still produces a result object, just without a summary-info
        // array.
        if (null != collector && collector.count() > 0) {
            // A snapshot is iterated, so its size fixes the array length even if requests add
            // entries meanwhile.
            List<BusinessTransactionStats> stats = (List<BusinessTransactionStats>) (List) collector.valueSnapshot();
            LiveModeBtSummaryInfo[] infoArray = new LiveModeBtSummaryInfo[stats.size()];
            int index = 0;
            for (BusinessTransactionStats sumStat : stats) {
                LiveModeBtSummaryInfo sumInfo = sumStat.toSummaryInfo();
                infoArray[index++] = sumInfo;
            }
            livemodeBTSummaryResult.setLiveModeBtSummaryInfos(infoArray);
        }
        return livemodeBTSummaryResult;
    }

    @Override
    public boolean acceptsEntryPoint(TransactionEntryPointType transactionEntryPointType) {
        // Servlet entries are accepted only while a session is active.
        return  (isActive() && transactionEntryPointType == TransactionEntryPointType.SERVLET);
    }

    private UrlIntrospectionSession createSession(TransientOperationConstants.SESSION_TYPE sessionType,
                                                  CustomMatchPointDefinition customMatchPointDefinition,
                                                  String transientSessionId, String parentTransientSessionId,
                                                  TransientOperationData operationData, OperationListener operationListener) {
        UrlIntrospectionSession session = new UrlIntrospectionSession(sessionType, customMatchPointDefinition, transientSessionId, parentTransientSessionId, operationData, operationListener);
        // Becomes the session that every other method reads through getActiveSession until it is
        // replaced or endSession clears it.
        setActiveSession((TransientSession) session);
        return session;
    }
}
