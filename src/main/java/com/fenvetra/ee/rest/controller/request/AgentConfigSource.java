/*
 * Declares the configuration side of one agent as seen from a controller request: identity and
 * connection settings to read, and many kinds of configuration to set or update on the object. It
 * extends NodeConfiguration and RequestContext and re-declares several of their members with
 * @Override. The interface holds no state, has no default methods and fixes no order of calls, so
 * all behaviour comes from the implementing classes.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.AccountProfile;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.EUMConfiguration;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ProcessSnapshotNodeRequest;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface AgentConfigSource extends NodeConfiguration, RequestContext {
    boolean isAgentEnabled();

    long getAgentId();

    /**
     * MachinesIPPortConfig may carry its resolution maps only as compressed bytes, and its map
     * getters fall back to decoding them, so each read of a map here can cost a decode.
     */
    void applyNodeConfig(MachinesIPPortConfig config, boolean includeLocalMachines);

    AppAgentExitCallInfo getExitCallInfo();

    void setExitCallInfo(AppAgentExitCallInfo info);

    long getNodeId();

    void applyRemoteConfig(RemoteConfigSource source);

    void setEnabledIds(final Collection<Long> enabledIds);

    /**
     * All four arguments are Strings, so swapping a pair such as host and port still compiles;
     * callers must keep the order account name, access key, controller host, controller port.
     */
    void setCredentials(String accountName, String accountAccessKey, String controllerHost, String controllerPort);

    void reset2();

    String getAccountName();

    String getHostName2();

    String getControllerHost2();

    String getControllerPort();

    String getAccessKey2();

    String getProxyHost();

    String getProxyPort();

    AgentType getAgentType();

    boolean isSslEnabled();

    String getUniqueHostId();

    String getTierName2();

    long getTimeout();

    long getInterval();

    /**
     * Paired with updateBtConfigurations, as the JMX rules and data gatherer configs are paired
     * further down; the interface does not say how set and update differ, so check the
     * implementation before moving a caller from one to the other.
     */
    void setBtConfigurations(BTConfigurations configs);

    void updateBtConfigurations(BTConfigurations configs);

    void setApplicationConfiguration(ApplicationConfiguration config);

    /**
     * Re-declaring toString in an interface has no effect on implementers, because every class
     * already inherits Object.toString.
     */
    @Override
    String toString();

    long getConfigVersion();

    void setDataGathererConfigs(DataGathererConfigs configs);

    long getLastUpdateTime();

    void setInfoPointGathererConfigs(InfoPointGathererConfigs configs);

    void setNodeNames(Map<Long, Map<Long, String>> map);

    int getMaxThreads();

    long getStartTime();

    void setCustomExitPoints(CustomExitPointDefinitons customExitPointDefinitons);

    long getHeartbeatInterval();

    long getSnapshotInterval();

    void setCacheConfiguration(CacheConfigurationInfo ci);

    void setMemoryConfiguration(MemoryConfigurationInfo mi);

    long getDiagnosticTimestamp();

    void setDiagnosticDataInfo(ApplicationDiagnosticDataInfo incomingData);

    void setOperationInfo(AppAgentOperationInfo applicationOperationInfo);

    Map<Long, AppAgentOperationStatus> getOperationStatuses();

    void updateLatestConfigChange(LatestConfigChangeInfo<Set<Long>> latestConfigChangeInfo);

    void setBusinessTransactions(Collection<BusinessTransaction> configs);

    String[] getIncludePatterns();

    NameValuePair[] getNodeProperties2();

    NameValuePair[] getTierProperties();

    NameValuePair[] getAppProperties();

    String getProcessName();

    void setRawValues(Map<Long, Object[]> rawValues);

    void setResolutionInfo(Map<Long, NodeResolutionInfo> resolutionInfo);

    void setTierNodeIds(Map<String, Set<Long>> tierNodeIds);

    String[] getExcludePatterns();

    void setJmxMetricRules(JMXMetricRule[] mbeans);

    void updateJmxMetricRules(JMXMetricRule[] jmxMetricRules);

    boolean isRemoteEnabled();

    String getRemoteHost();

    void setProxyUser(String proxyUser);

    void setProxyPassword(String proxyPassword);

    void setSslKeystore(String sslKeyStore);

    void setSslPassword(String sslPassword);

    void setSslHost(String sslHost);

    void setEumConfiguration(EUMConfiguration eum);

    void setAccountProfile(AccountProfile response);

    long getAccountId();

    void setDiagnosticData(Collection<ApplicationDiagnosticData> data);

    void setDiagnosticsEnabled(boolean chunkFileContentEnabled);

    @Override
    boolean isTransactionMonitoringEnabled();

    void setThreadPoolSize(int numOfThreads);

    void setServiceEndpoints(ServiceEndpointDefinition[] serviceEndpoints);

    @Override
    long getSnapshotTimeout();

    void setServiceEndpointMatchConfigs(ServiceEndpointMatchConfig[] serviceEndpointMatchConfigs);

    @Override
    void setAgentHost(String agentHost);

    @Override
    String getAgentHost();

    @Override
    void setAgentTimeout(long agentTimeout);

    @Override
    long getAgentTimeout();

    void setProcessSnapshotRequests(ProcessSnapshotNodeRequest[] psnrs);

    void setNodeGroup(String nodeGroup);

    @Override
    String getAgentUser();

    void setNodeProfile(String nodeProfile);

    @Override
    String getAgentPassword();

    void setLatestConfigChange(LatestConfigChangeInfo<Set<Long>> nodesLatestConfigChange);

    void setDebugEnabled(boolean enabled);

    void setMaxQueueSize(int maxQueueSize);

    void updateDataGathererConfigs(DataGathererConfigs updatedDataGathererConfigs);

    long getLastConfigTime();

    void setAsyncEnabled(boolean enabled);

    void setAsyncTransactionConfigs(AsyncTransactionConfigs asyncTransactionConfigs);

    long getAsyncTimeout();

    void setCompressedData(byte[] compressed);

}
