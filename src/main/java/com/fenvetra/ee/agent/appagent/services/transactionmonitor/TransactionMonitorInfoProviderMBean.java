/*
 * Follows the JMX standard MBean naming pattern. Each get or is method names a read-only
 * attribute. setDetailMode together with isDetailMode makes DetailMode the only writable
 * attribute. The three increment methods and resetCounts take arguments or return nothing, so they
 * become operations rather than attributes.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public interface TransactionMonitorInfoProviderMBean {
    /**
     * Exposes the per-transaction counts as a single String attribute.
     */
    String getCountsByTransaction();

    int getCurrentServiceEndPoints();

    long getDeleteOrphanedCRCsAfter();

    int getHttpBackendResolutionFirstNSegments();

    int getHttpBackendResolutionLastNSegments();

    /**
     * Names of in-flight transactions also come as one String, while their number is the int from
     * getNumberOfInflightTransactions.
     */
    String getInflightTransactionNames();

    int getMaxCorrelationHeaderSize();

    int getMaxDataGatherer();

    int getMaxDataLengthPerGatherer();

    int getMaxDataPointsPerGatherer();

    int getMaxDeferredExitCallCount();

    int getMaxDiscoveredBackends();

    int getMaxLogMessagesPerSnapshot();

    int getMaxMetricNameLength();

    int getMaxPreparedStatementGlobalCacheSize();

    int getMinARTToCaptureBTCPU();

    int getMinLoadForDiagnosticSessionEvaluation();

    int getMinSlowRequestCaptureTime();

    int getNumberOfContinuingTransactions();

    int getNumberOfInflightTransactions();

    int getNumberOfStartedTransactions();

    int getTransactionLimit();

    boolean isAxis2TransportCorrelationEnabled();

    boolean isBTCPUMonitoringEnabled();

    boolean isBTLockdownInEffect();

    boolean isCaptureErrorURLs();

    boolean isCollectUserDataSync();

    boolean isCorrelationSplitDisabled();

    boolean isDetailMode();

    boolean isDevMode();

    boolean isDisabled();

    boolean isEnableCompletionListenerCorrelation();

    boolean isEnableDefaultHTTPErrorCode();

    boolean isEnableEueCorrelationForPartialSnapshot();

    boolean isEnableJsonIdentification();

    boolean isEnableOnReceiveCorrelation();

    boolean isEnableSoapHeaderCorrelation();

    boolean isEnableXmlIdentification();

    boolean isFallBackToWebServiceUri();

    boolean isGroupUnmonitoredBackends();

    boolean isIgnoreExitCallOnReEntry();

    boolean isLocalOnlySQLCache();

    /**
     * The is prefix makes this a boolean attribute named NumMaxCorrelationHeaderSizeWarningsHit.
     */
    boolean isNumMaxCorrelationHeaderSizeWarningsHit();

    boolean isPaused();

    boolean isPercentileMetricsEnabled();

    boolean isPoolableHashMapEnabled();

    boolean isSaveAllExitCalls();

    boolean isSpringIntegrationEntryPointDetectionEnabled();

    boolean isUseOldServletSplitOnGetParameterRule();

    /**
     * Takes an int argument, as incrementNumberOfStartedTransactions does; incrementTranCount
     * takes a String instead.
     */
    void incrementNumberOfContinuingTransactions(int arg0);

    void incrementNumberOfStartedTransactions(int arg0);

    void incrementTranCount(String arg0);

    /**
     * Takes no argument and returns nothing, so JMX exposes it only as an operation.
     */
    void resetCounts();

    void setDetailMode(boolean arg0);
}
