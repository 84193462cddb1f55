/*
 * Per-thread view of transaction monitoring: it extends ThreadTransactionState and declares what
 * the agent reads and changes for the work a thread is doing, such as service endpoints, match and
 * intercept rules, correlation values, flags, the request context and handles to per-transaction
 * TransactionContext2 objects. Almost every method is abstract, so all state lives in the
 * implementation, and the default methods only route calls. Three defaults satisfy the parent
 * interface by forwarding to the endpoint methods, several others give a second name to an
 * abstract method, and getMetricsSink wraps the exit call listener in a MetricsSink built on each
 * call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.ExitCallListener;
import com.fenvetra.ee.agent.appagent.services.ServiceContext;
import com.fenvetra.ee.agent.appagent.services.ServiceLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BusinessTransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CrossAppCallRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.GuidRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionSegment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.guidRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.TrackingState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMContextManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMLifecycleListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointMetrics;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.util.collections.StringStack;
import java.util.List;

/**
 * Because getMetrics, size and register carry defaults, an implementation need not write them; it
 * supplies getEndpointCount, peekEndpoint and pushEndpoint, which then answer for both interfaces.
 */
public interface TransactionContext extends ThreadTransactionState {
    /** The innermost service endpoint's metrics: {@link #peekEndpoint()}. */
    @Override
    default ServiceEndpointMetrics getMetrics() {
        // Only peeks: nothing here calls popEndpoint, so reading the metrics through the parent
        // interface never removes an endpoint, and removal stays with whoever calls popEndpoint.
        return peekEndpoint();
    }

    /** {@link #getEndpointCount()}. */
    @Override
    default int size() {
        // Overriding getEndpointCount alone changes what size reports too; the two can disagree
        // only if size itself is overridden.
        return getEndpointCount();
    }

    /** {@link #pushEndpoint}. */
    @Override
    default void register(ServiceEndpointMetrics metrics) {
        // Adds no check of its own, so whatever register receives, null included, reaches
        // pushEndpoint as it is.
        pushEndpoint(metrics);
    }

    Switchable getBinding(Class arg0);

    guidRegistry getCorrelation();

    String getCorrelationKey();

    String getCorrelationValue();

    ConfigSource getCurrentRule();

    int getEndpointCount();

    StringStack getEndpoints();

    TransactionContext2 getEntryPoint();

    TrackingState getErrorCollector();

    EUMLifecycleListener getEumContext();

    List getExcludedUrls();

    String getInterceptName();

    HttpRequestContext getInterceptRequest();

    List getInterceptRules();

    List getInterceptUrls();

    String getLastKey();

    String getLastName();

    List getMatchRules();

    HttpRequestContext getRequestInfo();

    ServiceContext getServiceContext();

    String getTag();

    ActivityRecord getTransactionInfo();

    String getTransactionName();

    boolean hasExcludedUrls();

    boolean hasInterceptUrls();

    boolean isCorrelationFlag();

    boolean isDeferred();

    boolean isFlagEight();

    boolean isFlagFour();

    boolean isFlagOne();

    boolean isFlagTwo();

    boolean isFlagged();

    boolean isInterceptActive();

    boolean isInterceptFlag();

    boolean isPendingFlag();

    boolean isServletFlag();

    boolean isSuppressed();

    boolean isTransactionActive();

    /**
     * Together with popEndpoint and pushEndpoint, this is the endpoint store behind the parent's
     * getMetrics, size and register defaults.
     */
    ServiceEndpointMetrics peekEndpoint();

    ServiceEndpointMetrics popEndpoint();

    void activate();

    void addExcludedUrl(String arg0);

    void addInterceptRule(IMatchPointRule arg0);

    void addInterceptUrl(String arg0);

    void addMatchRule(IMatchPointRule arg0);

    void clearCurrentRule();

    void clearEntryPoint();

    void clearExcludedUrls();

    void clearInterceptRules();

    void clearInterceptUrls();

    void clearMatchRules();

    void deactivate();

    void pushEndpoint(ServiceEndpointMetrics arg0);

    /**
     * recordInterceptMatch and recordServletMatch take the same four argument types in the same
     * order, so calling one in place of the other still compiles.
     */
    void recordInterceptMatch(ServletMatchRule arg0, String arg1, boolean arg2, HttpRequestContext arg3);

    void recordServletMatch(ServletMatchRule arg0, String arg1, boolean arg2, HttpRequestContext arg3);

    void releaseServiceContext();

    void resetAll();

    void resetInterceptState();

    void resetMatchState();

    void resetTransaction(boolean arg0, boolean arg1);

    void setBinding(Switchable arg0);

    void setCorrelation(guidRegistry arg0);

    void setCorrelationFlag(boolean arg0);

    void setCorrelationKey(String arg0);

    void setCorrelationValue(String arg0);

    void setCurrentRule(ConfigSource arg0);

    void setDeferred(boolean arg0);

    void setEntryPoint(TransactionContext2 arg0);

    void setEumContext(EUMLifecycleListener arg0);

    void setFlagEight(boolean arg0);

    void setFlagFour(boolean arg0);

    void setFlagOne(boolean arg0);

    void setFlagTwo(boolean arg0);

    void setFlagged(boolean arg0);

    void setInterceptActive(boolean arg0);

    void setInterceptFlag(boolean arg0);

    void setInterceptName(String arg0);

    void setInterceptRequest(HttpRequestContext arg0);

    void setLastKey(String arg0);

    void setLastName(String arg0);

    void setPendingFlag(boolean arg0);

    void setRequestInfo(HttpRequestContext arg0);

    void setServiceContext(ServiceContext arg0);

    void setServletFlag(boolean arg0);

    void setSuppressed(boolean arg0);

    void setTag(String arg0);

    void setTransactionInfo(ActivityRecord arg0);

    void setTransactionName(String arg0);

    void updateRuleId();

    ConfigSource getActiveConfigSource();

    TransactionContext2 getActiveContext();

    TransactionContext2 getActiveTransaction();

    ActivityRecord getActivityRecord();

    String getApplicationName();

    String getAsyncTimeout();

    BusinessTransaction2 getBusinessTransaction();

    String getBusinessTransactionName();

    List<CallerChainEntry> getCallerChain();

    TransactionContext2 getChildContext();

    ConfigSource getConfigSource();

    TransactionContext2 getCorrelationContext();

    CrossAppCallRecord getCrossAppCallRecord();

    TransactionContext2 getCurrentTransaction();

    EUMContextManager getEumContextManager();

    ExitCallListener getExitCallListener();

    ExitCallState getExitCallState();

    GuidRegistry getGuidRegistry();

    String getHostName();

    HttpRequestContext getHttpRequestContext();

    String getName();

    TransactionSegment getOriginatingSegment();

    long getOverTheStackTime();

    BusinessTransaction2 getPendingTransaction();

    HttpRequestContext getRequestContext();

    TransactionContext2 getRequestContext2();

    long getResponseTime();

    ServiceEndpointMetrics getServiceEndpointMetrics();

    ServiceLocator getServiceLocator();

    TrackingState getTrackingState();

    TransactionContext2 getTransaction();

    TransactionContext2 getTransactionContext();

    boolean hasActiveTransaction();

    boolean hasAsyncTimeout();

    boolean hasLiveModeRules();

    boolean hasOuterBt();

    boolean hasServletRules();

    boolean includesHostInfo();

    boolean isAsync();

    boolean isBackendDiscoveryDisabled();

    boolean isCorrelated();

    boolean isDisabledByConfig();

    boolean isDiscarded();

    boolean isDiscoveryComplete();

    boolean isDiscoveryDisabled();

    boolean isEumEnabled();

    boolean isExcluded();

    boolean isLiveModeComplete();

    boolean isLiveOverridden();

    boolean isStalled();

    boolean isSuspended();

    boolean isTransactionOverridden();

    void clearState();

    void discardActiveContext();

    void flushState();

    com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AnalyticsSettings getAnalyticsSettings();

    /** The business transaction the current thread works in, if any. */
    TransactionContext2 getBusinessTransactionContext();

    Object getComponent(Class arg0);

    /**
     * getComponent, getContext and lookup are three separate lookups keyed by a raw Class and
     * returning Object, so callers cast the result themselves; getService uses getContext only.
     */
    Object getContext(Class arg0);

    /** Called form of {@link #isCorrelationFlag()}. */
    default boolean getCorrelationFlag() {
        // A pure alias: the value comes from isCorrelationFlag, the reader paired with
        // setCorrelationFlag.
        return isCorrelationFlag();
    }

    String getCorrelationHeader();

    long getDuration();

    Object getExitCalls();

    String getIdentifier();

    List<String> getLiveModeRuleNames();

    List<IMatchPointRule> getLiveModeRules();

    com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionStatusCounter getMetricsCounter();

    /** The domain of the business transaction the current thread's transaction runs inside. */
    String getOuterBtDomain();

    Object getResponseTimeMetric();

    HttpRequestContext getServletRequestContext();

    List<String> getServletRuleNames();

    List<IMatchPointRule> getServletRules();

    long getSocketReads();

    Object getStallReason();

    long getStalls();

    Object lookup(Class arg0);

    void markTimedOut();

    void monitorExit();

    /** Releases what the entry (a request, a method call, a message) held for the transaction. */
    void releaseTransactionInfo(Switchable entry);

    void reset();

    void setBtName(String arg0);

    void setCaptured(boolean arg0);

    void setCorrelatedSnapshotType(String arg0);

    void setCorrelating(boolean arg0);

    /** Whether a matched-transaction interceptor is matching the thread's transaction (set at its begin, cleared at its end). */
    void setMatching(boolean matching);

    void setCrossAppCallRecord(CrossAppCallRecord arg0);

    void setEntryPointName(String arg0);

    void setHeaderSent(boolean arg0);

    void setLiveModeMatched(boolean arg0);

    void setMatchedTransactionName(String arg0);

    void setMethodDescriptor(String arg0);

    void setMethodName(String arg0);

    void setResponseCode(int arg0);

    void setSlowRequestType(String arg0);

    void setSnapshotCorrelationDisabled(boolean arg0);

    void setThresholdResult(RequestHandler arg0);

    void setTransientDiscovery(boolean arg0);

    void setUrlIntrospected(boolean arg0);

    /** Transactions are not monitored on this context: the configuration disabled them. */
    default boolean isTransactionDisabled() {
        // Reads only isDisabledByConfig; isDiscoveryDisabled, isBackendDiscoveryDisabled and
        // isSuppressed play no part in this answer.
        return isDisabledByConfig();
    }

    void setIncomingCrossAppSnapshotEnabled(boolean enabled);

    void setUpstreamCrossAppGuid(String upstreamGuid);

    boolean isCallGraphDisabled();

    /** Whether the thread works for a transaction: the same as {@link #hasActiveTransaction()}. */
    default boolean isInTransaction() {
        // Forwards to hasActiveTransaction, not to isTransactionActive, which is a separate
        // abstract method and is not tied to it by this interface.
        return hasActiveTransaction();
    }

    /** Sets the transaction the thread works for: the same as {@link #setEntryPoint(TransactionContext2)}. */
    default void setTransaction(TransactionContext2 transaction) {
        // Writes through setEntryPoint, the counterpart of getEntryPoint and clearEntryPoint;
        // getTransaction, getActiveTransaction and getCurrentTransaction are separate readers this
        // default does not touch.
        setEntryPoint(transaction);
    }

    /** Sets the configuration source of the thread's request: the same as {@link #setCurrentRule(ConfigSource)}. */
    default void setConfigSource(ConfigSource configSource) {
        // Goes to setCurrentRule, paired with getCurrentRule and clearCurrentRule; getConfigSource
        // and getActiveConfigSource are separate abstract readers.
        setCurrentRule(configSource);
    }

    /**
     * Where the exit calls the thread's transaction finished are recorded for metrics: its exit call listener,
     * told of each finished call while it is enabled.
     */
    default com.fenvetra.ee.agent.appagent.services.MetricsSink getMetricsSink() {
        // The listener is read once, when the sink is made, and the sink keeps that reference. A
        // listener the context swaps in later does not reach a sink already handed out, so callers
        // that may see the listener change should ask for a new sink.
        final ExitCallListener listener = getExitCallListener();
        // Each call builds a new anonymous sink; nothing is cached on the context.
        return new com.fenvetra.ee.agent.appagent.services.MetricsSink() {
            @Override
            public boolean isEnabled() {
                // A null listener yields false rather than a NullPointerException. Otherwise the
                // listener's own isEnabled is asked on every call, so later changes to its state
                // show through.
                return listener != null && listener.isEnabled();
            }

            @Override
            public void record(com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode callNode) {
                // record does not consult isEnabled. With a listener present, every call node is
                // passed on; with none, the node is dropped silently. Callers that want gating
                // must check isEnabled first.
                if (listener != null) {
                    listener.onExitCallEnd(callNode);
                }
            }
        };
    }

    /** The helper of the given type bound to the thread's context: the same as {@link #getContext(Class)}. */
    default Object getService(Class type) {
        // getService answers exactly what getContext answers for the same type, whatever
        // getComponent or lookup would give.
        return getContext(type);
    }
}
