/*
 * Declares the request state a transaction interceptor reads and updates: the ExitCallHook, agent,
 * app, node and tier names, entry point and transaction types, HTTP request contexts, match point
 * rules, the servlet rule, flags such as active, captured, deleted and flagged, timestamps,
 * attachments and the exit call list. Most of this state has a setter beside its getter. A timeout
 * starts through startWithTimeout, which the default scheduleTimeout forwards to.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CustomCorrelationMarkerInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BaseTransactionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EntryInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import java.util.List;
import java.util.Map;

public interface ConfigSource {
    /**
     * Gives the ExitCallHook tied to this source.
     */
    ExitCallHook agentKernel();

    String getAgentId();

    String getAppName();

    BusinessTransactionType getBusinessTransactionType();

    BaseTransactionInterceptor getCollector();

    TransactionEntryPointType getEntryPointType();

    HttpRequestContext getHttpRequest();

    List<IMatchPointRule> getMatchPointRules();

    String getNodeName();

    Map<String, String[]> getRequestParameters();

    List<String> getRuleDescriptions();

    /**
     * getSequence and getSequenceNumber are separate methods; the interface does not tie their
     * values together.
     */
    int getSequence();

    int getSequenceNumber();

    /**
     * getServletRule and getMatchRule both return a ServletMatchRule; only getServletRule has a
     * setter here.
     */
    ServletMatchRule getServletRule();

    String getTierName();

    long getTimestamp();

    boolean hasRuleDescriptions();

    boolean isActive();

    boolean isCaptured();

    boolean isDeleted();

    boolean isFlagged();

    /**
     * Adds a match point rule together with a string; the interface does not say what the string
     * holds.
     */
    void addMatchPoint(IMatchPointRule iMatchPointRule, String string);

    Object getAttachment();

    Object getPayload();

    Object getRequestData();

    StackTraceElement[] getStackTrace();

    void setActive(boolean bl);

    void setAttachment(Object object);

    void setCaptured(boolean bl);

    void setCollector(BaseTransactionInterceptor baseTransactionInterceptor);

    void setDeleted(boolean bl);

    void setFlagged(boolean bl);

    void setHttpRequest(HttpRequestContext httpRequestContext);

    void setPayload(Object object);

    void setRequestData(Object object);

    void setRequestParameters(Map<String, String[]> map);

    void setServletRule(ServletMatchRule servletMatchRule);

    void setStackTrace(StackTraceElement[] stackTraceElementArray);

    void setTimestamp(long l);

    /**
     * Takes a timeout and the transaction context; scheduleTimeout passes its timeoutMillis
     * straight in, so through that path the long is in milliseconds.
     */
    void startWithTimeout(long l, TransactionContext transactionContext);

    com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ActivityConfig getActivityConfig();

    /**
     * A raw List, so element types are not checked at compile time; setExitCallList is its writer.
     */
    List getExitCallList();

    ServletMatchRule getMatchRule();

    /**
     * getPendingHttp, getRequestContext and getHttpRequest each return an HttpRequestContext with
     * its own setter, so they may hold different requests.
     */
    HttpRequestContext getPendingHttp();

    Map<String, String> getProperties();

    HttpRequestContext getRequestContext();

    int getRuleId();

    long getStartTime();

    boolean isCollectingContext();

    boolean isDiscoveryEnabled();

    boolean isDiscoverySuppressed();

    boolean isExpired();

    boolean isFinished();

    boolean isInactive();

    boolean isNotReady();

    boolean isRecording();

    boolean isReleasable();

    boolean isRuleMatched();

    void addInterceptor(EntryInterceptor arg0);

    void addTrackedObject(Object arg0);

    DiscoveryConfig getDiscoveryConfig();

    Object getOwner();

    Object getParentGuid();

    Object getParentSnapshot();

    List<String> getRuleNames();

    Object getTarget();

    void refresh();

    void setCompleted(boolean arg0);

    void setExitCallList(List arg0);

    void setInterceptor(CustomCorrelationMarkerInterceptor arg0);

    void setOwner(BaseTransactionInterceptor arg0);

    void setPendingHttp(HttpRequestContext arg0);

    void setRequestContext(HttpRequestContext arg0);

    void setStartAccepted(boolean arg0);

    void setStartTime(long arg0);
    /** The same as startWithTimeout: callers name it both ways. */
    default void scheduleTimeout(long timeoutMillis, TransactionContext transactionContext) {
        // Forwards both arguments unchanged, so an implementation needs only startWithTimeout for
        // both names to behave alike.
        startWithTimeout(timeoutMillis, transactionContext);
    }

}
