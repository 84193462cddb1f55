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
    ExitCallHook agentKernel();

    String getAgentId();

    String getAppName();

    BusinessTransactionType getBusinessTransactionType();

    BaseTransactionInterceptor getCollector();

    TransactionEntryPointType getEntryPointType();

    HttpRequestContext getHttpRequest();

    List getMatchPointRules();

    String getNodeName();

    Map getRequestParameters();

    List getRuleDescriptions();

    int getSequence();

    int getSequenceNumber();

    ServletMatchRule getServletRule();

    String getTierName();

    long getTimestamp();

    boolean hasRuleDescriptions();

    boolean isActive();

    boolean isCaptured();

    boolean isDeleted();

    boolean isFlagged();

    void addMatchPoint(IMatchPointRule arg0, String arg1);

    Object getAttachment();

    Object getPayload();

    Object getRequestData();

    Object getStackTrace();

    void setActive(boolean arg0);

    void setAttachment(Object arg0);

    void setCaptured(boolean arg0);

    void setCollector(BaseTransactionInterceptor arg0);

    void setDeleted(boolean arg0);

    void setFlagged(boolean arg0);

    void setHttpRequest(HttpRequestContext arg0);

    void setPayload(Object arg0);

    void setRequestData(Object arg0);

    void setRequestParameters(Map arg0);

    void setServletRule(ServletMatchRule arg0);

    void setStackTrace(Object arg0);

    void setTimestamp(long arg0);

    void startWithTimeout(long arg0, TransactionContext arg1);

    boolean getActivityConfig();

    List getExitCallList();

    ServletMatchRule getMatchRule();

    boolean getPendingHttp();

    boolean getProperties();

    boolean getRequestContext();

    boolean getRuleId();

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

    Object getDiscoveryConfig();

    Object getOwner();

    Object getParentGuid();

    Object getParentSnapshot();

    Object getRuleNames();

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
    void scheduleTimeout(long arg0, TransactionContext arg1);

}
