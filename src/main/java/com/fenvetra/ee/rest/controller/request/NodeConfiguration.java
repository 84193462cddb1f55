/*
 * Declares, on top of AgentConfigBase, the operations a node configuration offers: identity values
 * such as application, tier, node and host names and ids, registration state, timeouts and
 * intervals, and typed configuration objects for business transactions, data gatherers, errors,
 * stalls, JMX rules, service endpoints, diagnostics, analytics, NPM and EUM. Getters and setters
 * are not paired one to one; many values can only be set and others only read. No-argument
 * operations such as reset, refreshConfiguration, reloadConfiguration and includeSystemInfo sit
 * beside the accessors. send returns a ServiceResult, and hasMismatch and isSuccessful are boolean
 * queries declared next to it.
 */
package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.npm.controller.api.config.dto.NpmAgentConfig;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.constants.InstrumentationLevel;
import com.fenvetra.ee.controller.api.dto.AccountProfile;
import com.fenvetra.ee.controller.api.dto.AnalyticsConfig;
import com.fenvetra.ee.controller.api.dto.AnalyticsDynamicServiceConfig;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.EUMConfiguration;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;
import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ProcessSnapshotNodeRequest;
import com.fenvetra.ee.util.spi.ServiceResult;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract interface NodeConfiguration extends AgentConfigBase
{
  public abstract void setTierId(long tierId);

  public abstract MachinesIPPortConfig getMachinesIPPortConfig();

  /**
   * Only reading is deprecated; setHostName and setHostIds still accept host names.
   */
  @Deprecated
  public abstract String getHostName();

  public abstract void setAppAgentExitCallInfo(AppAgentExitCallInfo appAgentExitCallInfo);

  public abstract AppAgentExitCallInfo getAppAgentExitCallInfo();

  public abstract void setRegistrationTime(long registrationTime);

  public abstract String getControllerHost();

  /**
   * Set membership follows ExcludedBT.equals, which compares name and entry point type, so two
   * entries with the same pair count once.
   */
  public abstract Set<ExcludedBT> getExcludedBTs();

  public abstract String getAccessKey();

  public abstract String getAgentVersion();

  public abstract String getApplicationName();

  public abstract void setNodeName(String nodeName);

  public abstract String getNodeName();

  public abstract String getTierName();

  @Override
  public abstract String getAgentTypeName();

  public abstract boolean isRegistered();

  public abstract void reset();

  public abstract boolean isConfigured();

  public abstract ReregisterNodeTicket getReregisterNodeTicket();

  public abstract void setReregisterNodeTicket(ReregisterNodeTicket reregisterNodeTicket);

  public abstract void refreshConfiguration();

  public abstract boolean isConnected();

  public abstract boolean isHeartbeatEnabled();

  /**
   * This single-property setter takes a String value, while getProperties and setProperties below
   * use Object values.
   */
  public abstract void setProperty(String name, String value);

  public abstract void setDescription(String description);

  public abstract void setDisplayName(String displayName);

  public abstract void setHostName(String hostName);

  public abstract void setAccountName(String accountName);

  public abstract void setAgentType(AgentType agentType);

  public abstract void setEnabled(boolean enabled);

  public abstract void setControllerHost(String controllerHost);

  public abstract void setAccessKey(String accessKey);

  public abstract void setRegistrationId(long registrationId);

  /**
   * Only this setter and the poll interval pair name their unit in the method name; the other long
   * timeouts and intervals here carry no unit in their names.
   */
  public abstract void setTimeoutMs(long timeoutMs);

  /**
   * Returns the same type as getBTConfigurationsSnapshot below.
   */
  public abstract BTConfigurations getBTConfigurations();

  public abstract BTConfigurations getBTConfigurationsSnapshot();

  public abstract ApplicationConfiguration getApplicationConfiguration();

  public abstract void setLastUpdateTime(long lastUpdateTime);

  public abstract long getRegistrationTime();

  public abstract NodeProperties getNodeProperties();

  public abstract void setNodeProperties(NodeProperties nodeProperties);

  public abstract void setConfigVersion(long configVersion);

  public abstract DataGathererConfigs getDataGathererConfigs();

  public abstract void setDataGathererInterval(long dataGathererInterval);

  public abstract InfoPointGathererConfigs getInfoPointGathererConfigs();

  public abstract ErrorConfiguration getErrorConfiguration();

  public abstract StallConfiguration getStallConfiguration();

  public abstract InstrumentationLevel getInstrumentationLevel();

  public abstract void setStallThreshold(long stallThreshold);

  public abstract CustomExitPointDefinitons getCustomExitPointDefinitions();

  public abstract void setCheckpointInterval(long checkpointInterval);

  public abstract void setSnapshotInterval(long snapshotInterval);

  public abstract CacheConfigurationInfo getCacheConfigurationInfo();

  public abstract MemoryConfigurationInfo getMemoryConfigurationInfo();

  public abstract ApplicationDiagnosticDataInfo getApplicationDiagnosticDataInfo();

  public abstract AppAgentOperationInfo getAppAgentOperationInfo();

  public abstract void setOperationTimeout(long operationTimeout);

  public abstract long getOperationTimeout();

  /**
   * Operation statuses are keyed by Long ids.
   */
  public abstract void setOperationStatuses(Map<Long, AppAgentOperationStatus> operationStatuses);

  /**
   * Both the outer and the inner keys are Long, and each inner value is a String array, giving a
   * two-level lookup that ends in an array of labels.
   */
  public abstract Map<Long, Map<Long, String[]>> getTierNodeLabels();

  /**
   * This getter, getLatestTierChangeInfo and getLatestNodeChangeInfo share the type
   * LatestConfigChangeInfo<Set<Long>>, but setLatestConfigChangeInfo is the only setter among
   * them.
   */
  public abstract LatestConfigChangeInfo<Set<Long>> getLatestConfigChangeInfo();

  public abstract long getLatestChangeTime();

  public abstract Map<Long, NodeResolutionInfo> getNodeResolutionInfos();

  public abstract Collection<BusinessTransaction> getBusinessTransactions();

  public abstract void setBusinessTransactionLimit(long businessTransactionLimit);

  /**
   * Values are untyped Object arrays keyed by Long, so callers must cast each element they read.
   */
  public abstract Map<Long, Object[]> getObjectParameters();

  public abstract void setIgnoredNames(String[] ignoredNames);

  public abstract void setNameValuePairs(NameValuePair[] nameValuePairs);

  public abstract void setHeaders(NameValuePair[] headers);

  public abstract void setCookies(NameValuePair[] cookies);

  /**
   * One tier name maps to a Set of ids, so a single name can stand for several tier ids.
   */
  public abstract Map<String, Set<Long>> getTierIdsByName();

  public abstract void setPollIntervalMs(long pollIntervalMs);

  public abstract long getPollIntervalMs();

  public abstract void setAllowedHosts(String[] allowedHosts);

  /**
   * Returns the same JMXMetricRule array type as getJmxMetricRuleSet, under a different name.
   */
  public abstract JMXMetricRule[] getJmxMetricRules();

  public abstract JMXMetricRule[] getJmxMetricRuleSet();

  public abstract void setServerLabel(String serverLabel);

  public abstract String getServerLabel();

  public abstract String getRuntimeVersion();

  public abstract String getRuntimeName();

  public abstract EUMConfiguration getEUMConfiguration();

  public abstract void setEumRefreshInterval(long eumRefreshInterval);

  public abstract AccountProfile getAccountProfile();

  public abstract Map<String, Object> getProperties();

  public abstract void setProperties(Map<String, Object> properties);

  public abstract Collection<ApplicationDiagnosticData> getApplicationDiagnosticData();

  public abstract void setSyncEnabled(boolean syncEnabled);

  public abstract boolean isSyncEnabled();

  public abstract boolean isTransactionMonitoringEnabled();

  public abstract int getThreadCount();

  public abstract void setNodeTimeout(long nodeTimeout);

  public abstract ServiceEndpointDefinition[] getServiceEndpointDefinitions();

  public abstract ServiceEndpointMatchConfig[] getServiceEndpointMatchConfigs();

  public abstract ProcessSnapshotNodeRequest[] getProcessSnapshotNodeRequests();

  public abstract long getSnapshotTimeout();

  public abstract void setSnapshotRetention(long snapshotRetention);

  public abstract void setAgentHost(String agentHost);

  public abstract String getAgentHost();

  public abstract void setAgentTimeout(long agentTimeout);

  public abstract long getAgentTimeout();

  public abstract long getAgentRetryCount();

  public abstract String getAgentUser();

  public abstract String getAgentPassword();

  public abstract AnalyticsConfig getAnalyticsConfig();

  public abstract void setAnalyticsConfig(AnalyticsConfig analyticsConfig);

  /**
   * The retention getter and setter carry different names: getAnalyticsRetention and
   * setAnalyticsRetentionTime.
   */
  public abstract long getAnalyticsRetention();

  public abstract void setAnalyticsRetentionTime(long analyticsRetentionTime);

  public abstract AnalyticsDynamicServiceConfig getAnalyticsDynamicServiceConfig();

  public abstract void setAnalyticsDynamicServiceConfig(AnalyticsDynamicServiceConfig analyticsDynamicServiceConfig);

  public abstract long getAnalyticsFlushInterval();

  public abstract void setAnalyticsFlushInterval(long analyticsFlushInterval);

  public abstract LatestConfigChangeInfo<Set<Long>> getLatestTierChangeInfo();

  public abstract LatestConfigChangeInfo<Set<Long>> getLatestNodeChangeInfo();

  public abstract void setLatestConfigChangeInfo(LatestConfigChangeInfo<Set<Long>> latestConfigChangeInfo);

  public abstract long getConfigChangeTimeout();

  public abstract long getConfigRetryTimeout();

  public abstract void setConfigRetryTimeout(long configRetryTimeout);

  public abstract void setDiagnosticsInterval(long diagnosticsInterval);

  public abstract boolean isDiagnosticsEnabled();

  public abstract void setDiagnosticsTimeout(long diagnosticsTimeout);

  public abstract long getDiagnosticsTimeout();

  public abstract int getDiagnosticsRetries();

  public abstract void setDiagnosticsLimit(long diagnosticsLimit);

  /**
   * Has the same return type as getDataGathererConfigs.
   */
  public abstract DataGathererConfigs getActiveDataGathererConfigs();

  public abstract boolean isAsyncEnabled();

  public abstract AsyncTransactionConfigs getAsyncTransactionConfigs();

  public abstract void setAsyncTimeout(long asyncTimeout);

  /**
   * Like refreshConfiguration, this takes no arguments and returns nothing.
   */
  public abstract void reloadConfiguration();

  public abstract NpmAgentConfig getNpmAgentConfig();

  public abstract long getNpmPollInterval();

  public abstract void setNpmAgentConfig(NpmAgentConfig npmAgentConfig);

  public abstract void setNpmPollInterval(long npmPollInterval);

  /**
   * Two setters take a ReregisterNodeTicket, this one and setReregisterNodeTicket, while
   * getReregisterNodeTicket is the only reader.
   */
  public abstract void setReregisterTicket(ReregisterNodeTicket ticket);

  public abstract void setReregisterNodeName(String nodeName);

  /**
   * Host name and host id are set together in a single call.
   */
  public abstract void setHostIds(String hostName, String hostId);

  public abstract void setNodeLocalId(String nodeLocalId);

  public abstract void setForcedRegistration(boolean forced);

  public abstract void setApplicationName(String applicationName);

  public abstract void setTierName(String tierName);

  public abstract void includeSystemInfo();

  public abstract void setControllerKeyAttributes(NameValuePair[] attributes);

  public abstract void setStartupArguments(String[] arguments);

  public abstract void setSystemProperties(NameValuePair[] properties);

  public abstract void setEnvironmentVariables(NameValuePair[] variables);

  public abstract void setHotspotTimestamp(long timestamp);

  /**
   * send returns a ServiceResult, and hasMismatch and isSuccessful below are boolean queries with
   * no parameters.
   */
  public abstract ServiceResult send();

  public abstract boolean hasMismatch();

  public abstract boolean isSuccessful();

  public abstract long getNodeId();

  public abstract String getComponentId();

  public abstract String getMachineId();

  public abstract String getApplicationId();

  public abstract String getServerId();

  public abstract String getVendorId();

  public abstract String getAccountKeyJava();

  public abstract String getAccountGuid();

  public abstract String getControllerGuid();

  public abstract boolean isCrossAppCorrelationSupported();

  /**
   * Raw Map, so keys and values come back as Object and the compiler checks no generic types on
   * them.
   */
  public abstract Map getPolicyMap();

  /** Options of the registration (as the node's resolver gives them), sent with it. */
  public abstract void setRegistrationOptions(String registrationOptions);
}
